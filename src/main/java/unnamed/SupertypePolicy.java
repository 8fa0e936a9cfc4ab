/*
 * Keeps the parameter-to-argument substitution map applied when supertypes are taken.
 */
package unnamed;

import java.util.Map;

/** Supertypes are taken with the type's arguments in place of its constructor's parameters. */
public final class SupertypePolicy {
   final Map substitution;

   public SupertypePolicy(Map substitution) {
      this.substitution = substitution;
   }
}
