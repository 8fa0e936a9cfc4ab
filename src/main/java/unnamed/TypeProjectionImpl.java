/*
 * Immutable TypeProjection holding a variance and a type.
 */
package unnamed;

public final class TypeProjectionImpl implements TypeProjection {
   private final Variance variance;
   private final KotlinType type;

   public TypeProjectionImpl(KotlinType type) {
      // The one-argument form is invariant.
      this(Variance.INVARIANT, type);
   }

   public TypeProjectionImpl(Variance variance, KotlinType type) {
      this.variance = variance;
      this.type = type;
   }

   @Override
   public KotlinType getType() {
      return type;
   }

   @Override
   public Variance getVariance() {
      return variance;
   }

   @Override
   public String toString() {
      // Prefixes the variance label, e.g. OUT_VARIANCE over T prints "out T", while invariant
      // prints just T.
      return variance.label + type;
   }
}
