/*
 * Converts a Java Class into a ClassId by splitting its binary name at the last dot.
 */
package unnamed;

public final class ClassIds {
   /** The class id of a Java class: nested names are joined by dots, local and anonymous classes are local. */
   public static ClassId classIdOf(Class type) {
      String name = type.getName();
      int dot = name.lastIndexOf('.');
      // For a.b.Outer$Inner the package is a.b and the relative name is Outer.Inner; a class in
      // the default package has no dot, so its package is empty.
      return new ClassId(new FqName(dot < 0 ? "" : name.substring(0, dot)), new FqName(name.substring(dot + 1).replace('$', '.')), type.isLocalClass() || type.isAnonymousClass());
   }
}
