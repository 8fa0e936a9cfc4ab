/*
 * Read by TypeFunctions.contains, which skips star arguments and recurses into others.
 */
package unnamed;

/** A type argument: a type with a variance, or a star. */
public interface TypeProjectionModel {
   TypeModel getType();

   VarianceKind getProjectionKind();

   boolean isStarProjection();
}
