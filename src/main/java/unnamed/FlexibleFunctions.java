/*
 * Returns the upper bound of a flexible type; any other type must already be simple, or the cast
 * throws.
 */
package unnamed;

public final class FlexibleFunctions {
   public static SimpleTypeModel upperIfFlexible(UnwrappedTypeModel type) {
      return type instanceof FlexibleTypeModel ? ((FlexibleTypeModel) type).upperBound : (SimpleTypeModel) type;
   }
}
