/*
 * A simple type with an empty constructor and no arguments that is not nullable; its text comes
 * from its kind's format.
 */
package unnamed;

import java.util.Collections;

/** A type standing for a failure; it reads as its kind's message with the details. */
public final class ErrorTypeModel extends SimpleTypeModel {
   final ErrorKind kind;
   final String[] details;

   public ErrorTypeModel(ErrorKind kind, String[] details) {
      super(TypeSystemBridge.FIRST, TypeAttributeSet.EMPTY, new TypeConstructorModel(null, Collections.emptyList()), Collections.emptyList(), false);
      this.kind = kind;
      this.details = details;
   }

   @Override
   public String toString() {
      // Details fill the placeholders in order; for example, RECURSIVE_TYPE_ALIAS with the details
      // {"T"} reads "Recursive type alias: T", and extra details are ignored.
      return String.format(kind.format, (Object[]) details);
   }
}
