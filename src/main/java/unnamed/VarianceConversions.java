/*
 * Maps VarianceKind to TypeVarianceKind: IN_VARIANCE to IN, OUT_VARIANCE to OUT, and INVARIANT
 * through the default branch to INV.
 */
package unnamed;

public final class VarianceConversions {
   public static TypeVarianceKind toTypeVariance(VarianceKind variance) {
      switch (variance) {
         case IN_VARIANCE:
            return TypeVarianceKind.IN;
         case OUT_VARIANCE:
            return TypeVarianceKind.OUT;
         default:
            return TypeVarianceKind.INV;
      }
   }
}
