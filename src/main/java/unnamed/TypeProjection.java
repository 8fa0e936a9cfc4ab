/*
 * Pairs a KotlinType with the Variance it is projected under.
 */
package unnamed;

public interface TypeProjection {
   KotlinType getType();

   Variance getVariance();
}
