/*
 * Static helpers that narrow a type to SimpleTypeModel and make edited copies of one.
 */
package unnamed;

import java.util.List;

public final class SimpleTypeFunctions {
   public static SimpleTypeModel asSimpleType(TypeModel type) {
      UnwrappedTypeModel unwrapped = type.unwrap();
      if (unwrapped instanceof SimpleTypeModel) {
         return (SimpleTypeModel) unwrapped;
      }
      // Any other unwrapped form fails here rather than returning null.
      throw new IllegalStateException("Not a simple type: " + unwrapped);
   }

   /** A copy with new arguments and attributes. Bit 1 of defaults keeps the old arguments, bit 2 the old attributes. */
   public static SimpleTypeModel replace(SimpleTypeModel type, List arguments, TypeAttributeSet attributes, int defaults) {
      // The clone is shallow, so unreplaced fields such as abbreviation are shared. For example,
      // defaults 1 keeps the arguments and sets the attributes, while 3 makes a plain copy.
      SimpleTypeModel copy = type.copy();
      if ((defaults & 1) == 0) {
         copy.arguments = arguments;
      }
      if ((defaults & 2) == 0) {
         copy.attributes = attributes;
      }
      return copy;
   }
}
