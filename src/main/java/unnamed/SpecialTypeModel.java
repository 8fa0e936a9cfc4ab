/*
 * Builds a simple type over a variable's constructor with no arguments and the given nullability,
 * with TypeSystemBridge.FIRST and empty attributes fixed.
 */
package unnamed;

import java.util.Collections;

/** A stub type standing for a type variable not yet inferred: it has the variable's constructor. */
public final class SpecialTypeModel extends SimpleTypeModel {
   public SpecialTypeModel(TypeConstructorModel variable, boolean nullable) {
      super(TypeSystemBridge.FIRST, TypeAttributeSet.EMPTY, variable, Collections.emptyList(), nullable);
   }
}
