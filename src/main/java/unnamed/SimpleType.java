/*
 * A concrete KotlinType that forwards all four values unchanged to the base constructor.
 */
package unnamed;

import java.util.List;

public final class SimpleType extends KotlinType {
   public SimpleType(Annotations annotations, TypeConstructor constructor, List arguments, boolean nullable) {
      super(annotations, constructor, arguments, nullable);
   }
}
