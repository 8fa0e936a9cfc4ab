/*
 * Looks up functions, variables and classifiers by name, plus one lookup filtered by a KindFilter.
 */
package unnamed;

import java.util.Collection;

/** Looks up the declarations of a scope by name. */
public interface DeclarationScope {
   Collection findFunctions(LookupName name);

   Collection findVariables(LookupName name);

   Collection findClassifiers(LookupName name);

   Collection findDescriptors(KindFilter kindFilter, LookupName name);
}
