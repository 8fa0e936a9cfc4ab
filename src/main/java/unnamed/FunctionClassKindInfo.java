/*
 * Wraps the kind that a class name was parsed as.
 */
package unnamed;

public final class FunctionClassKindInfo {
   public final FunctionClassKind kind;

   public FunctionClassKindInfo(FunctionClassKind kind) {
      this.kind = kind;
   }
}
