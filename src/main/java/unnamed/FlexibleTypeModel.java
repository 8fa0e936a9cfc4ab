/*
 * Pairs a lower and an upper simple type. Constructor, arguments, attributes and nullability all
 * delegate to the lower bound. The upper bound is reached only through its field, for example by
 * FlexibleFunctions.upperIfFlexible.
 */
package unnamed;

import java.util.List;

/** A type known only to lie between two bounds; it reads as its lower bound. */
public final class FlexibleTypeModel extends UnwrappedTypeModel {
   public final SimpleTypeModel lowerBound;
   public final SimpleTypeModel upperBound;

   public FlexibleTypeModel(SimpleTypeModel lowerBound, SimpleTypeModel upperBound) {
      this.lowerBound = lowerBound;
      this.upperBound = upperBound;
   }

   @Override
   public TypeConstructorModel getConstructor() {
      return lowerBound.getConstructor();
   }

   @Override
   public List getArguments() {
      return lowerBound.getArguments();
   }

   @Override
   public TypeAttributeSet getAttributes() {
      return lowerBound.getAttributes();
   }

   @Override
   public boolean isMarkedNullable() {
      return lowerBound.isMarkedNullable();
   }

   @Override
   public String toString() {
      // Prints both bounds; for example, bounds that print as String and String? give
      // (String..String?).
      return "(" + lowerBound + ".." + upperBound + ")";
   }
}
