/*
 * The single instance of the function class kind for kotlin.reflect KSuspendFunction names
 * followed by an arity.
 */
package unnamed;

public final class KSuspendFunctionKind extends FunctionClassKind {
   public static final KSuspendFunctionKind INSTANCE = new KSuspendFunctionKind();

   private KSuspendFunctionKind() {
      super("kotlin.reflect", "KSuspendFunction");
   }
}
