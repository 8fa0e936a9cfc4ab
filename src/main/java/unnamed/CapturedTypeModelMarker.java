/*
 * A marker interface for captured simple types, which ClassicTypeOps casts to and from.
 */
package unnamed;

public interface CapturedTypeModelMarker extends SimpleTypeModelMarker {
}
