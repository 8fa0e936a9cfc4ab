/*
 * Passes the alias and its parameters to TypeConstructorModel, adding nothing else.
 */
package unnamed;

import java.util.List;

/** The constructor of a type alias use, before expansion. */
public final class AliasTypeConstructor extends TypeConstructorModel {
   public AliasTypeConstructor(TypeAliasModel alias, List parameters) {
      super(alias, parameters);
   }
}
