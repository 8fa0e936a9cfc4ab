/*
 * Wraps an identifier string with value equality: two Names are equal when their strings are. Each
 * identifier() call builds a new instance.
 */
package unnamed;

/** A simple name, such as a declaration's or a parameter's. */
public final class Name {
   public final String identifier;

   private Name(String identifier) {
      this.identifier = identifier;
   }

   public static Name identifier(String identifier) {
      return new Name(identifier);
   }

   /** False for an empty name and for one holding a dot or a slash. */
   public static boolean isValidIdentifier(String name) {
      // Also refuses a backslash. For example, "a.b" and "a/b" fail while "ab" passes; a null name
      // throws.
      return !name.isEmpty() && name.indexOf('.') < 0 && name.indexOf('/') < 0 && name.indexOf('\\') < 0;
   }

   @Override
   public boolean equals(Object other) {
      return other instanceof Name && identifier.equals(((Name) other).identifier);
   }

   @Override
   public int hashCode() {
      return identifier.hashCode();
   }

   @Override
   public String toString() {
      return identifier;
   }
}
