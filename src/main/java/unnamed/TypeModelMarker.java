/*
 * Empty marker interface implemented by TypeModel; it declares no members.
 */
package unnamed;

public interface TypeModelMarker {
}
