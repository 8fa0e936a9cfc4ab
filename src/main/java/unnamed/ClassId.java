/*
 * Identifies a class by its package name, its relative name and a local flag. getFqName joins the
 * first two, and isTopLevel looks for dots in the relative name.
 */
package unnamed;

/** A class's package and its name relative to the package, nested names joined by dots. */
public final class ClassId {
   private final FqName packageFqName;
   private final FqName relativeClassName;
   private final boolean local;

   public ClassId(FqName packageFqName, FqName relativeClassName, boolean local) {
      this.packageFqName = packageFqName;
      this.relativeClassName = relativeClassName;
      this.local = local;
   }

   public FqName getPackageFqName() {
      return packageFqName;
   }

   public FqName getRelativeClassName() {
      return relativeClassName;
   }

   public boolean isLocal() {
      return local;
   }

   /**
    * Any dot means a level of nesting, so Outer.Inner is not top level, while Outer is.
    */
   public boolean isTopLevel() {
      return relativeClassName.asString().indexOf('.') < 0;
   }

   public FqName getFqName() {
      String packageName = packageFqName.asString();
      // An empty package returns the relative name as it is, which avoids a leading dot; package
      // a.b with Outer.Inner gives a.b.Outer.Inner.
      return packageName.isEmpty() ? relativeClassName : new FqName(packageName + "." + relativeClassName.asString());
   }
}
