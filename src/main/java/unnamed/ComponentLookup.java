/*
 * Returns an object for a requested Class.
 */
package unnamed;

public interface ComponentLookup {
   Object get(Class type);
}
