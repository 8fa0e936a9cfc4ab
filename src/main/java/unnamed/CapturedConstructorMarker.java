/*
 * A marker interface for type constructors of captured types.
 */
package unnamed;

public interface CapturedConstructorMarker extends ConstructorMarker {
}
