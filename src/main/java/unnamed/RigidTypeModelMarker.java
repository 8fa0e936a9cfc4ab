/*
 * A marker combining the type model and argument-list markers, adding nothing.
 */
package unnamed;

public interface RigidTypeModelMarker extends TypeModelMarker, ArgumentListMarker {
}
