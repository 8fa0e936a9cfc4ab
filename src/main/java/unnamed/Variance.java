/*
 * Three variances, each with the prefix TypeProjectionImpl.toString puts before a type.
 */
package unnamed;

public enum Variance {
   INVARIANT(""), IN_VARIANCE("in "), OUT_VARIANCE("out ");

   /** The prefix of a projection with this variance. */
   final String label;

   Variance(String label) {
      this.label = label;
   }
}
