/*
 * A base for named declarations; the name string is converted once, at construction, into a Name
 * identifier.
 */
package unnamed;

public abstract class DeclarationModel {
   private final Name name;

   protected DeclarationModel(String name) {
      this.name = Name.identifier(name);
   }

   public Name getName() {
      return name;
   }
}
