/*
 * Operations on model types: setting nullability on simple and flexible types, building star
 * projections, and searching a type tree with a predicate. makeTypeNullableAsSpecified unwraps
 * first, sends each flexible bound through makeNullableAsSpecified and rebuilds the pair with
 * flexibleType. contains unwraps at each level and keeps one visited set across its whole
 * recursion.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Predicate;

public final class TypeFunctions {
   /** The type with the given nullability. A definitely-not-null type made nullable gives its original, nullable. */
   public static SimpleTypeModel makeNullableAsSpecified(SimpleTypeModel type, boolean nullable) {
      // The wrapper is replaced by its original only when nullable is requested.
      if (nullable && type instanceof NotNullTypeModel) {
         type = ((NotNullTypeModel) type).original;
      }
      // Already as requested, the same object is returned and nothing is copied.
      if (type.nullable == nullable) {
         return type;
      }
      // The flag is set on what copy() returns, not on the argument.
      SimpleTypeModel copy = type.copy();
      copy.nullable = nullable;
      return copy;
   }

   /** As makeNullableAsSpecified; a flexible type changes both bounds. */
   public static TypeModel makeTypeNullableAsSpecified(TypeModel type, boolean nullable) {
      UnwrappedTypeModel unwrapped = type.unwrap();
      if (unwrapped instanceof FlexibleTypeModel) {
         FlexibleTypeModel flexible = (FlexibleTypeModel) unwrapped;
         // If both bounds come back as one object, flexibleType returns that simple type.
         return TypeFactoryFunctions.flexibleType(makeNullableAsSpecified(flexible.lowerBound, nullable), makeNullableAsSpecified(flexible.upperBound, nullable));
      }
      // Any other unwrapped type must be a SimpleTypeModel, or this cast throws
      // ClassCastException.
      return makeNullableAsSpecified((SimpleTypeModel) unwrapped, nullable);
   }

   public static ProjectionModel starProjection(TypeParameterModel parameter) {
      // Built from the parameter's upper bound with out variance.
      return new ProjectionModel(parameter.upperBound, VarianceKind.OUT_VARIANCE, true);
   }

   /** Whether the predicate holds for the type, a flexible bound or a non-star argument, at any depth. */
   public static boolean contains(TypeModel type, Predicate<UnwrappedTypeModel> predicate, Set visited) {
      // Top-level callers pass null; the one set made here is then shared by every recursive call.
      if (visited == null) {
         visited = new HashSet();
      }
      // A null type or one seen before gives false, which ends cycles and repeated subtrees.
      if (type == null || !visited.add(type)) {
         return false;
      }
      UnwrappedTypeModel unwrapped = type.unwrap();
      if (predicate.test(unwrapped)) {
         return true;
      }
      // For a flexible type only its two bounds are searched, not its own arguments.
      if (unwrapped instanceof FlexibleTypeModel) {
         FlexibleTypeModel flexible = (FlexibleTypeModel) unwrapped;
         return contains(flexible.lowerBound, predicate, visited) || contains(flexible.upperBound, predicate, visited);
      }
      for (Object argument : unwrapped.getArguments()) {
         TypeProjectionModel projection = (TypeProjectionModel) argument;
         // Star arguments are skipped. E.g. List<Map<K, *>> with TYPE_PARAMETER_CHECK: List fails,
         // Map fails, K matches, so the result is true.
         if (!projection.isStarProjection() && contains(projection.getType(), predicate, visited)) {
            return true;
         }
      }
      return false;
   }
}
