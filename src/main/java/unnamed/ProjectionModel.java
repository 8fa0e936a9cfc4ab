/*
 * A type projection pairing a type with a variance kind. Only the package-private constructor can
 * make a star projection; the public one always passes false.
 */
package unnamed;

public final class ProjectionModel implements TypeProjectionModel {
   private final TypeModel type;
   private final VarianceKind kind;
   private final boolean star;

   public ProjectionModel(TypeModel type, VarianceKind kind) {
      this(type, kind, false);
   }

   /** A star projection holds the parameter's upper bound with out variance. */
   ProjectionModel(TypeModel type, VarianceKind kind, boolean star) {
      this.type = type;
      this.kind = kind;
      this.star = star;
   }

   @Override
   public TypeModel getType() {
      return type;
   }

   @Override
   public VarianceKind getProjectionKind() {
      return kind;
   }

   @Override
   public boolean isStarProjection() {
      return star;
   }

   @Override
   public String toString() {
      // A star projection prints as "*" whatever its type; otherwise the kind's label is prefixed
      // as is to the type's text.
      return star ? "*" : kind.label + type;
   }
}
