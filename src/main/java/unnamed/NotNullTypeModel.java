/*
 * Copies the original's scope, attributes, constructor and arguments but forces nullable to false.
 * It keeps the original for its text, so "T?" prints as "T? & Any".
 */
package unnamed;

/** A definitely-not-null use of a type, as in T & Any. */
public final class NotNullTypeModel extends SimpleTypeModel {
   public final SimpleTypeModel original;

   public NotNullTypeModel(SimpleTypeModel original) {
      super(original.scope, original.attributes, original.constructor, original.arguments, false);
      this.original = original;
   }

   @Override
   public String toString() {
      return original + " & Any";
   }
}
