/*
 * Builds a non-nullable SimpleType, with the class descriptor serving as its type constructor.
 */
package unnamed;

import java.util.List;

public final class KotlinTypeFactory {
   public static SimpleType simpleType(Annotations annotations, ClassDescriptor descriptor, List arguments) {
      return new SimpleType(annotations, descriptor, arguments, false);
   }
}
