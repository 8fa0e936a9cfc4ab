/*
 * An immutable pair fixed at construction: the errorTypeEqualsToAnything flag and the
 * ClassicTypeContext that the check runs in.
 */
package unnamed;

/** The state of one subtype check: its options and type context. */
public final class CheckerStateModel {
   final boolean errorTypeEqualsToAnything;
   final ClassicTypeContext context;

   public CheckerStateModel(boolean errorTypeEqualsToAnything, ClassicTypeContext context) {
      this.errorTypeEqualsToAnything = errorTypeEqualsToAnything;
      this.context = context;
   }
}
