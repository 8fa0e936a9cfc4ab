/*
 * Factory interface whose createInstance returns an untyped instance.
 */
package unnamed;

public interface ValueSupplier {
   Object createInstance();
}
