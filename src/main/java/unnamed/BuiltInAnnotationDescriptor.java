/*
 * Describes one annotation by its fully qualified name and its argument map, and returns both
 * exactly as the constructor received them.
 */
package unnamed;

import java.util.Map;

/** An annotation of a built-in annotation class, with its arguments. */
public final class BuiltInAnnotationDescriptor implements AnnotationDescriptor {
   private final FqName fqName;
   private final Map arguments;

   public BuiltInAnnotationDescriptor(KotlinBuiltIns builtIns, FqName fqName, Map arguments) {
      this.fqName = fqName;
      this.arguments = arguments;
   }

   @Override
   public FqName getFqName() {
      return fqName;
   }

   @Override
   public Map getAllValueArguments() {
      // Returns the map reference given to the constructor, so later changes to that map show up
      // here.
      return arguments;
   }
}
