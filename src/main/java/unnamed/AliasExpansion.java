/*
 * Each expansion frame links to its parent, forming the chain from the outermost alias use down to
 * the current one.
 */
package unnamed;

import java.util.List;
import java.util.Map;

/** One level of type alias expansion: the alias, its arguments, and the argument of each parameter. */
public final class AliasExpansion {
   final AliasExpansion parent;
   public final TypeAliasModel descriptor;
   public final List arguments;
   public final Map substitution;

   public AliasExpansion(AliasExpansion parent, TypeAliasModel descriptor, List arguments, Map substitution) {
      this.parent = parent;
      this.descriptor = descriptor;
      this.arguments = arguments;
      this.substitution = substitution;
   }

   /** True when the alias is already being expanded on this chain. */
   public boolean isRecursion(TypeAliasModel alias) {
      // Identity check up the chain: if A expands to B and B uses A, the frame for B finds A in
      // its parent and reports recursion.
      return descriptor == alias || parent != null && parent.isRecursion(alias);
   }
}
