/*
 * Contract for stored models, released through a single clear call.
 */
package unnamed;

/** A model kept in a ModelStore; clear releases its resources. */
public interface ScopedModel {
    void clear();
}
