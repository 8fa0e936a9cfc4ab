/*
 * Caches one ClassDescriptor per qualified name, created on the first request and returned after
 * that, so repeated lookups give the same instance. Lookups are synchronized on the instance
 * because HashMap is not thread-safe.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** The built-in classes, one descriptor for each name. */
public final class KotlinBuiltIns {
   private final Map<String, ClassDescriptor> classes = new HashMap<>();

   private synchronized ClassDescriptor classOf(String packageName, String name) {
      // The key joins package and name with a dot; for example, kotlin and Any give kotlin.Any.
      return classes.computeIfAbsent(packageName + "." + name, key -> new ClassDescriptor(new ClassId(new FqName(packageName), new FqName(name), false), this));
   }

   /** The suspend function class of the arity. */
   public ClassDescriptor getSpecialFunctionClass(int arity) {
      return classOf("kotlin.coroutines", "SuspendFunction" + arity);
   }

   public ClassDescriptor getBuiltInClass(String name) {
      return classOf("kotlin", name);
   }

   public SimpleType getNullableAnyType() {
      // Each call builds a new nullable type object, though its class descriptor is shared.
      return new SimpleType(AnnotationConstants.EMPTY, getBuiltInClass("Any"), Collections.emptyList(), true);
   }

   /** Whether the class is a function class of any kind, such as kotlin.Function2. */
   public static boolean isFunctionOrKFunction(ClassifierDescriptor classifier) {
      ClassId classId = ((ClassDescriptor) classifier).classId;
      // For example, kotlin.Function2 parses to the first kind and gives true; a name without
      // trailing digits parses to null and gives false.
      return FunctionClassKindParser.INSTANCE.parse(classId.getPackageFqName(), classId.getRelativeClassName().asString()) != null;
   }
}
