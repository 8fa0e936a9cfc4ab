/*
 * Builds an object, given a ComponentLookup from which other types can be resolved.
 */
package unnamed;

public interface ComponentCreator {
   Object create(ComponentLookup lookup);
}
