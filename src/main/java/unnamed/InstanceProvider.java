/*
 * Base provider interface that returns an untyped Object.
 */
package unnamed;

/** Supplies an instance on each call. */
public interface InstanceProvider {
    Object get();
}
