/*
 * A marker for simple types within the rigid type markers, adding nothing.
 */
package unnamed;

public interface SimpleTypeModelMarker extends RigidTypeModelMarker {
}
