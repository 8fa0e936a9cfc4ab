/*
 * Attaches the alias a type was expanded from, returning an altered copy so the given type keeps
 * its own abbreviation field.
 */
package unnamed;

public final class Abbreviations {
   /** A copy of the type that keeps the type alias use it was expanded from. Error types stay as they are. */
   public static SimpleTypeModel withAbbreviation(SimpleTypeModel type, SimpleTypeModel abbreviation) {
      // Error types come back as the same object, with no abbreviation added.
      if (ErrorChecks.isError(type)) {
         return type;
      }
      SimpleTypeModel copy = type.copy();
      copy.abbreviation = abbreviation;
      return copy;
   }
}
