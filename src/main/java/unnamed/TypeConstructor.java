/*
 * Defines how a type constructor is queried: its classifier, supertypes, parameters, built-ins and
 * whether it can be written.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public interface TypeConstructor {
   ClassifierDescriptor getDeclarationDescriptor();

   Collection getSupertypes();

   List getParameters();

   boolean isDenotable();

   /** The projection a captured type constructor wraps; null for others. */
   TypeProjection getProjection();

   KotlinBuiltIns getBuiltIns();
}
