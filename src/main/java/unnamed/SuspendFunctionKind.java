/*
 * The singleton function class kind in package kotlin.coroutines named SuspendFunction.
 */
package unnamed;

public final class SuspendFunctionKind extends FunctionClassKind {
   public static final SuspendFunctionKind INSTANCE = new SuspendFunctionKind();

   private SuspendFunctionKind() {
      super("kotlin.coroutines", "SuspendFunction");
   }
}
