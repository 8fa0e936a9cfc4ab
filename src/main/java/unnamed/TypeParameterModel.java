/*
 * A ClassifierModel for a type parameter, holding its variance and upper bound.
 * TypeFunctions.starProjection reads the bound, and getOriginal always returns this same
 * parameter.
 */
package unnamed;

public final class TypeParameterModel extends ClassifierModel {
   private final VarianceKind variance;
   /** The type a star projection of this parameter stands for. */
   final TypeModel upperBound;

   public TypeParameterModel(String name, VarianceKind variance, TypeModel upperBound) {
      super(name, false, false);
      this.variance = variance;
      this.upperBound = upperBound;
   }

   public VarianceKind getVariance() {
      return variance;
   }

   public TypeParameterModel getOriginal() {
      return this;
   }
}
