/*
 * Three variance positions that VarianceConversions.toTypeVariance produces from VarianceKind.
 */
package unnamed;

public enum TypeVarianceKind {
   IN, OUT, INV
}
