/*
 * A marker interface for type constructors that ClassicTypeOps handles.
 */
package unnamed;

public interface ConstructorMarker {
}
