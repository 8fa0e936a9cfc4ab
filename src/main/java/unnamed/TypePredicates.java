/*
 * Predicates for TypeFunctions.contains, each testing an unwrapped type by its constructor's
 * classifier. A null classifier, as on an intersection constructor, fails both checks.
 */
package unnamed;

import java.util.function.Predicate;

public final class TypePredicates {
   /** A use of a type parameter. */
   public static final Predicate<UnwrappedTypeModel> TYPE_PARAMETER_CHECK = type -> type.getConstructor().getClassifier() instanceof TypeParameterModel;
   /** A use of a type alias or type parameter, which alias expansion rebuilds. */
   public static final Predicate<UnwrappedTypeModel> ALIAS_EXPANSION_CHECK = type -> type.getConstructor().getClassifier() instanceof TypeAliasModel || TYPE_PARAMETER_CHECK.test(type);
}
