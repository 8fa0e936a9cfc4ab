/*
 * Factory helpers for the model types; simpleType passes its arguments straight to the
 * SimpleTypeModel constructor.
 */
package unnamed;

import java.util.List;

public final class TypeFactoryFunctions {
   public static SimpleTypeModel simpleType(DeclarationScope scope, TypeAttributeSet attributes, TypeConstructorModel constructor, List arguments, boolean nullable) {
      return new SimpleTypeModel(scope, attributes, constructor, arguments, nullable);
   }

   /** A flexible type, or the lower bound when both bounds are the same type. */
   public static UnwrappedTypeModel flexibleType(SimpleTypeModel lower, SimpleTypeModel upper) {
      // The check is by reference, so only one shared object collapses; equal but distinct bounds
      // still make a FlexibleTypeModel.
      return lower == upper ? lower : new FlexibleTypeModel(lower, upper);
   }
}
