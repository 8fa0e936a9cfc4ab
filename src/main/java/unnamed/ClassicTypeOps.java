/*
 * Implements the type-context operations on the model types by casting marker interfaces to the
 * concrete model classes and reading their fields. Most methods take a marker, cast it to
 * TypeModel, SimpleTypeModel, TypeConstructorModel or LegacyCapturedType, and return a field or a
 * derived flag. A marker from any other implementation therefore fails with ClassCastException.
 * Nullability and flexibility checks unwrap the type first, so wrapped forms are judged by what
 * they contain.
 */
package unnamed;

import java.util.Collection;
import java.util.Set;

import kotlin.collections.MapsKt;

/** The operations of ClassicTypeContext on the model types. */
public final class ClassicTypeOps {
   /**
    * Casts to SimpleTypeModel, so a rigid marker of any other class throws ClassCastException.
    */
   public static TypeConstructorModel typeConstructor(RigidTypeModelMarker type) { return ((SimpleTypeModel) type).getConstructor(); }

   /** A type parameter use becomes definitely not null; any other type becomes not nullable. */
   public static TypeModelMarker makeDefinitelyNotNullOrNotNull(ClassicTypeContext context, TypeModelMarker type) {
      // Unwrapping first means flexible or wrapped types are judged by their underlying form.
      UnwrappedTypeModel unwrapped = unwrap(type);
      // Only a bare type-parameter use gets wrapped. A type that is already definitely not null
      // falls through to the next step, so wrappers never nest.
      if (unwrapped instanceof SimpleTypeModel && !(unwrapped instanceof NotNullTypeModel) && unwrapped.getConstructor().getClassifier() instanceof TypeParameterModel) {
         return new NotNullTypeModel((SimpleTypeModel) unwrapped);
      }
      // Class types, flexible types and already-wrapped types instead lose their nullable mark.
      return TypeFunctions.makeTypeNullableAsSpecified(unwrapped, false);
   }

   /**
    * Works only when the captured type's constructor is a CapturedConstructorMarker; any other
    * constructor throws ClassCastException.
    */
   public static CapturedConstructorMarker capturedTypeConstructor(CapturedTypeModelMarker type) { return (CapturedConstructorMarker) typeConstructor(type); }

   /**
    * Returns null for flexible or other non-simple types rather than throwing.
    */
   public static SimpleTypeModel asSimpleType(TypeModelMarker type) { return unwrap(type) instanceof SimpleTypeModel ? (SimpleTypeModel) unwrap(type) : null; }

   public static NotNullTypeModel asDefinitelyNotNullType(RigidTypeModelMarker type) { return type instanceof NotNullTypeModel ? (NotNullTypeModel) type : null; }

   /**
    * A class constructor has a classifier that is neither a type parameter nor a type alias; a
    * null classifier gives false.
    */
   public static boolean isClassTypeConstructor(ConstructorMarker constructor) {
      ClassifierModel classifier = ((TypeConstructorModel) constructor).getClassifier();
      return classifier != null && !(classifier instanceof TypeParameterModel) && !(classifier instanceof TypeAliasModel);
   }

   public static SimpleTypeModel withNullability(RigidTypeModelMarker type, boolean nullable) { return TypeFunctions.makeNullableAsSpecified((SimpleTypeModel) type, nullable); }

   public static CapturedTypeModelMarker asCapturedType(ClassicTypeContext context, SimpleTypeModelMarker type) { return type instanceof CapturedTypeModelMarker ? (CapturedTypeModelMarker) type : null; }

   /**
    * Maps each constructor parameter to the argument in the same position. zip stops at the
    * shorter list, so extra parameters or arguments are dropped without error.
    */
   public static SupertypePolicy substitutionSupertypePolicy(ClassicTypeContext context, RigidTypeModelMarker type) {
      return new SupertypePolicy(MapsKt.toMap(CollectionUtils.zip(typeConstructor(type).getParameters(), ((SimpleTypeModel) type).getArguments())));
   }

   /**
    * Only integer-literal constructors carry a possibleTypes set; any other type fails the
    * argument check with IllegalArgumentException.
    */
   public static Set possibleTypes(ClassicTypeContext context, RigidTypeModelMarker type) {
      Set types = typeConstructor(type).possibleTypes;
      Checks.checkArgument("Not an integer literal type: " + type, types != null);
      return types;
   }

   public static UnwrappedTypeModel unwrap(TypeModelMarker type) { return ((TypeModel) type).unwrap(); }

   public static UnwrappedTypeModel projectionType(ClassicTypeContext context, TypeProjectionModel projection) { return projection.getType().unwrap(); }

   public static void validateSimpleType(RigidTypeModelMarker type) { Checks.checkArgument("Not a simple type: " + type, type instanceof SimpleTypeModel); }

   /**
    * A stub type is recognised only by being a SpecialTypeModel instance.
    */
   public static boolean isStubType(RigidTypeModelMarker type) { return type instanceof SpecialTypeModel; }

   public static void validateStubType(RigidTypeModelMarker type) { Checks.checkArgument("Not a stub type: " + type, isStubType(type)); }

   public static int parametersCount(ConstructorMarker constructor) { return ((TypeConstructorModel) constructor).getParameters().size(); }

   /**
    * Throws IndexOutOfBoundsException for an index outside 0 to parametersCount minus one.
    */
   public static TypeParameterModel getParameter(ConstructorMarker constructor, int index) { return (TypeParameterModel) ((TypeConstructorModel) constructor).getParameters().get(index); }

   /** Whether the parameter's upper bound refers to the constructor. */
   public static boolean dependsOnConstructor(TypeParameterModel parameter, ConstructorMarker constructor) {
      // The predicate compares constructors by reference (==), not by equals, and
      // TypeFunctions.contains applies it across the upper bound.
      return TypeFunctions.contains(parameter.upperBound, type -> type.getConstructor() == constructor, null);
   }

   public static FlexibleTypeModel asFlexibleType(TypeModelMarker type) { return unwrap(type) instanceof FlexibleTypeModel ? (FlexibleTypeModel) unwrap(type) : null; }

   public static SimpleTypeModel upperBound(FlexibleTypeModel type) { return type.upperBound; }

   public static SimpleTypeModel lowerBound(FlexibleTypeModel type) { return type.lowerBound; }

   /**
    * Wraps the type as an invariant projection, so it carries neither in nor out variance.
    */
   public static ProjectionModel asTypeArgument(TypeModelMarker type) { return new ProjectionModel((TypeModel) type, VarianceKind.INVARIANT); }

   public static int argumentsCount(TypeModelMarker type) { return ((TypeModel) type).getArguments().size(); }

   public static TypeProjectionModel getArgument(TypeModelMarker type, int index) { return (TypeProjectionModel) ((TypeModel) type).getArguments().get(index); }

   /**
    * Compares the argument lists by reference, so two equal but separate lists give false; true
    * means both types share the very same list.
    */
   public static boolean identicalArguments(RigidTypeModelMarker first, RigidTypeModelMarker second) { return ((TypeModel) first).getArguments() == ((TypeModel) second).getArguments(); }

   /**
    * Delegates to Equality.areEqual, unlike dependsOnConstructor, which uses reference identity.
    */
   public static boolean areEqualConstructors(ConstructorMarker first, ConstructorMarker second) { return Equality.areEqual(first, second); }

   public static boolean isStarProjection(TypeProjectionModel projection) { return projection.isStarProjection(); }

   public static boolean isDenotable(ConstructorMarker constructor) { return ((TypeConstructorModel) constructor).denotable; }

   /**
    * This cast and the next two assume LegacyCapturedType; any other captured implementation
    * throws ClassCastException.
    */
   public static CaptureStatusKind captureStatus(CapturedTypeModelMarker type) { return ((LegacyCapturedType) type).status; }

   public static boolean isProjectionNotNull(CapturedTypeModelMarker type) { return ((LegacyCapturedType) type).projectionNotNull; }

   public static UnwrappedTypeModel lowerType(CapturedTypeModelMarker type) { return ((LegacyCapturedType) type).lowerType; }

   /**
    * Valid only on a NotNullTypeModel; test with asDefinitelyNotNullType first.
    */
   public static SimpleTypeModel originalType(RigidTypeModelMarker type) { return ((NotNullTypeModel) type).original; }

   public static TypeProjectionModel capturedProjection(CapturedConstructorModel constructor) { return constructor.projection; }

   /**
    * A non-null possibleTypes set marks an integer-literal constructor, which matches the check in
    * possibleTypes.
    */
   public static boolean isIntegerLiteralTypeConstructor(ConstructorMarker constructor) { return ((TypeConstructorModel) constructor).possibleTypes != null; }

   /**
    * The class check runs first, so getClassifier is dereferenced only when it is non-null.
    */
   public static boolean isFinalClassConstructor(ConstructorMarker constructor) { return isClassTypeConstructor(constructor) && ((TypeConstructorModel) constructor).getClassifier().isFinal; }

   public static boolean isInlineClassConstructor(ConstructorMarker constructor) { return isClassTypeConstructor(constructor) && ((TypeConstructorModel) constructor).getClassifier().isInline; }

   public static boolean isNothingConstructor(ConstructorMarker constructor) { return isClassNamed(constructor, "Nothing"); }

   public static boolean isAnyConstructor(ConstructorMarker constructor) { return isClassNamed(constructor, "Any"); }

   /**
    * Matches on the simple identifier alone, so a class named Nothing or Any in any package
    * matches.
    */
   private static boolean isClassNamed(ConstructorMarker constructor, String name) {
      return isClassTypeConstructor(constructor) && ((TypeConstructorModel) constructor).getClassifier().getName().identifier.equals(name);
   }

   /** Marked nullable, or flexible with a nullable upper bound. */
   public static boolean isNullableType(TypeModelMarker type) {
      UnwrappedTypeModel unwrapped = unwrap(type);
      // A flexible type counts as nullable when its upper bound is marked nullable, even if its
      // lower bound is not.
      return unwrapped.isMarkedNullable() || unwrapped instanceof FlexibleTypeModel && ((FlexibleTypeModel) unwrapped).upperBound.isMarkedNullable();
   }

   /**
    * Unlike isNullableType, reads only the type's own mark, without unwrapping and without looking
    * at flexible bounds.
    */
   public static boolean isMarkedNullable(TypeModelMarker type) { return ((TypeModel) type).isMarkedNullable(); }

   public static Collection supertypes(ConstructorMarker constructor) { return ((TypeConstructorModel) constructor).supertypes; }

   /**
    * A rigid type is itself its argument list, so the marker is returned unchanged.
    */
   public static ArgumentListMarker asArgumentList(RigidTypeModelMarker type) { return type; }

   public static UnwrappedTypeModel createFlexibleType(ClassicTypeContext context, SimpleTypeModelMarker lower, SimpleTypeModelMarker upper) {
      // Both bounds are cast to SimpleTypeModel before TypeFactoryFunctions builds the flexible
      // type from them.
      return TypeFactoryFunctions.flexibleType((SimpleTypeModel) lower, (SimpleTypeModel) upper);
   }

   /**
    * Converts the projection kind to a TypeVarianceKind through VarianceConversions.
    */
   public static TypeVarianceKind projectionVariance(TypeProjectionModel projection) { return VarianceConversions.toTypeVariance(projection.getProjectionKind()); }
}
