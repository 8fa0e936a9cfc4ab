/*
 * Checks a package and class name against four function class kinds in list order and returns the
 * first match, wrapped in FunctionClassKindInfo. For example, kotlin with Function2 matches the
 * first kind. Function and Function2a match none, because the rest of the name must be one or more
 * digits.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class FunctionClassKindParser {
   public static final FunctionClassKindParser INSTANCE = new FunctionClassKindParser();
   private final List<FunctionClassKind> kinds = Arrays.asList(new FunctionClassKind("kotlin", "Function"), new FunctionClassKind("kotlin.reflect", "KFunction"), SuspendFunctionKind.INSTANCE, KSuspendFunctionKind.INSTANCE);

   /** The kind with this package whose prefix the name has, followed by an arity; else null. */
   public FunctionClassKindInfo parse(FqName packageFqName, String className) {
      for (FunctionClassKind kind : kinds) {
         if (kind.packageFqName.equals(packageFqName) && className.startsWith(kind.classNamePrefix) && className.substring(kind.classNamePrefix.length()).matches("[0-9]+")) {
            return new FunctionClassKindInfo(kind);
         }
      }
      return null;
   }
}
