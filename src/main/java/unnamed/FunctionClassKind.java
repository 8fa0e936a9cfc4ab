/*
 * FunctionClassKindParser matches a kind when the package equals packageFqName and the class name
 * is classNamePrefix followed by digits.
 */
package unnamed;

/** A kind of function class: its package and the class name before the arity. */
public class FunctionClassKind {
   final FqName packageFqName;
   final String classNamePrefix;

   FunctionClassKind(String packageName, String classNamePrefix) {
      this.packageFqName = new FqName(packageName);
      this.classNamePrefix = classNamePrefix;
   }
}
