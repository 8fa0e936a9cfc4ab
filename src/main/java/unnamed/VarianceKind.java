/*
 * The same three variances as Variance, used by the model types and starProjection.
 */
package unnamed;

public enum VarianceKind {
   INVARIANT(""), IN_VARIANCE("in "), OUT_VARIANCE("out ");

   /** The prefix of a projection with this variance. */
   final String label;

   VarianceKind(String label) {
      this.label = label;
   }
}
