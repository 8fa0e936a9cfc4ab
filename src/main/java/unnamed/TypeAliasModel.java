/*
 * An alias classifier whose constructor is built from the alias and its parameters; expandedType
 * stays null until assigned, and getExpandedType returns null before then.
 */
package unnamed;

import java.util.List;

/** A type alias: a constructor over its parameters, and the type it expands to. */
public final class TypeAliasModel extends ClassifierModel {
   public final AliasTypeConstructor typeConstructor;
   /** Set after construction, since it may refer to the alias itself. */
   public SimpleTypeModel expandedType;

   public TypeAliasModel(String name, List parameters) {
      // Both flags are fixed false for every alias.
      super(name, false, false);
      typeConstructor = new AliasTypeConstructor(this, parameters);
   }

   public SimpleTypeModel getExpandedType() {
      return expandedType;
   }
}
