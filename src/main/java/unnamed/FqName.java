/*
 * Wraps a name string with value equality, so two instances with the same text are equal and hash
 * alike; toString and asString both return the text unchanged.
 */
package unnamed;

/** A dot-separated qualified name. */
public final class FqName {
   private final String name;

   public FqName(String name) {
      this.name = name;
   }

   public String asString() {
      return name;
   }

   @Override
   public boolean equals(Object other) {
      return other instanceof FqName && name.equals(((FqName) other).name);
   }

   @Override
   public int hashCode() {
      return name.hashCode();
   }

   @Override
   public String toString() {
      return name;
   }
}
