/*
 * Builds and takes apart function types whose type arguments are laid out as leading parameters,
 * an optional receiver, regular parameters and then the return type. Building writes that layout,
 * records the count of leading parameters in an arity annotation and marks a receiver with an
 * extension-function annotation. The reading methods use those two annotations to find each slice
 * of the argument list. Separately, a type's declaration is classified by parsing its class name
 * into a function kind, which is how suspend function types are recognized.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;

public abstract class FunctionTypeUtils {
   /**
    * Returns the count stored in the arity annotation, which counts only the leading parameters
    * and not the whole function arity. A type without that annotation gives 0.
    */
   public static final int getArity(KotlinType type) {
      type.getClass();
      AnnotationDescriptor annotation = type.getAnnotations().findAnnotation(StandardNames.ARITY_ANNOTATION);
      if (annotation == null) {
         return 0;
      }

      // MapsKt.getValue throws if the annotation lacks the count argument, and the value must be
      // an IntValue for the cast to succeed.
      ConstantValue value = (ConstantValue)MapsKt.getValue(annotation.getAllValueArguments(), StandardNameIds.COUNT_NAME);
      value.getClass();
      return ((Number)((IntValue)value).value).intValue();
   }

   /**
    * Example: one leading parameter P, receiver R, regular parameters A and B and return type Ret
    * give arguments [P, R, A, B, Ret]. That is arity 4, so the class is Function4, or special
    * function class 4 when higher-kinded, and the arity annotation gets count 1.
    */
   public static final SimpleType createFunctionType(KotlinBuiltIns builtIns, Annotations annotations, KotlinType receiverType, List parameterTypes, ArrayList regularParameterTypes, KotlinType returnType, boolean isHigherKinded) {
      Annotations emptyAnnotations = AnnotationConstants.EMPTY;
      int regularSize = regularParameterTypes.size();
      int typeCount = parameterTypes.size() + regularSize;
      int receiverCount = receiverType != null ? 1 : 0;
      // The capacity covers every parameter, the receiver slot and the return type.
      ArrayList arguments = new ArrayList<>(typeCount + receiverCount + 1);
      Iterable parameterIterable = (Iterable)parameterTypes;
      int capacity = CollectionUtils.collectionSizeOrDefault(parameterIterable, 10);
      ArrayList parameterProjections = new ArrayList<>(capacity);
      for (KotlinType parameterType : (Iterable<KotlinType>)parameterIterable) {
         parameterType.getClass();
         parameterProjections.add(new TypeProjectionImpl(parameterType));
      }
      arguments.addAll(parameterProjections);

      TypeProjectionImpl receiverProjection;
      if (receiverType != null) {
         receiverProjection = new TypeProjectionImpl(receiverType);
      } else {
         receiverProjection = null;
      }
      if (receiverProjection != null) {
         arguments.add(receiverProjection);
      }

      Iterator iterator = regularParameterTypes.iterator();
      int index = 0;
      while (iterator.hasNext()) {
         Object item = iterator.next();
         int nextIndex = index + 1;
         // index turns negative only if the count overflows int, and then throwIndexOverflow is
         // called.
         if (index < 0) {
            ListUtils.throwIndexOverflow();
            throw null;
         }
         KotlinType parameterType = (KotlinType)item;
         parameterType.getClass();
         arguments.add(new TypeProjectionImpl(parameterType));
         index = nextIndex;
      }
      // The return type always goes last, which getRegularParameters relies on when it drops the
      // final argument.
      arguments.add(new TypeProjectionImpl(returnType));

      int regularCount = regularParameterTypes.size();
      // The class arity counts every parameter slot plus the receiver. The arity annotation added
      // below counts only the leading parameters.
      int arity = parameterTypes.size() + regularCount + (receiverType == null ? 0 : 1);
      ClassDescriptor functionClass;
      if (isHigherKinded) {
         functionClass = builtIns.getSpecialFunctionClass(arity);
      } else {
         functionClass = builtIns.getBuiltInClass("Function" + arity);
      }

      // The extension annotation is added only when absent, so an existing one is not duplicated.
      // The reading methods use its presence to locate the receiver slot.
      if (receiverType != null) {
         FqName extensionName = StandardNames.EXTENSION_FUNCTION_ANNOTATION;
         if (!annotations.hasAnnotation(extensionName)) {
            Map noArguments = MapsKt.emptyMap();
            List combined = CollectionsKt.plus(annotations, new BuiltInAnnotationDescriptor(builtIns, extensionName, noArguments));
            if (combined.isEmpty()) {
               annotations = emptyAnnotations;
            } else {
               annotations = new AnnotationsList(combined);
            }
         }
      }

      // The arity annotation is written only when there are leading parameters, so getArity's
      // default of 0 matches a type built without them.
      if (!((Collection)parameterTypes).isEmpty()) {
         int parameterCount = parameterTypes.size();
         FqName arityName = StandardNames.ARITY_ANNOTATION;
         if (!annotations.hasAnnotation(arityName)) {
            Name countName = StandardNameIds.COUNT_NAME;
            IntValue arityValue = new IntValue(parameterCount);
            Map values = MapsKt.mapOf(new Pair<>(countName, arityValue));
            List combined = CollectionsKt.plus(annotations, new BuiltInAnnotationDescriptor(builtIns, arityName, values));
            annotations = !combined.isEmpty() ? new AnnotationsList(combined) : emptyAnnotations;
         }
      }

      return KotlinTypeFactory.simpleType(annotations, functionClass, arguments);
   }

   /**
    * Only the first value argument of the parameter-name annotation is read. A value that isn't a
    * StringValue, is null or isn't a valid identifier gives null.
    */
   public static final Name getParameterName(KotlinType type) {
      AnnotationDescriptor annotation = type.getAnnotations().findAnnotation(StandardNames.PARAMETER_NAME_ANNOTATION);
      if (annotation != null) {
         Object first = CollectionsKt.firstOrNull((Iterable)annotation.getAllValueArguments().values());
         ConstantValue constant;
         if (first instanceof StringValue) {
            constant = (StringValue)first;
         } else {
            constant = null;
         }
         if (constant != null) {
            String name = (String)constant.value;
            if (name != null) {
               if (!Name.isValidIdentifier(name)) {
                  name = null;
               }
               if (name != null) {
                  return Name.identifier(name);
               }
            }
         }
      }

      return null;
   }

   public static final List getValueParameterTypes(KotlinType type) {
      type.getClass();
      isSuspendFunctionType(type);

      // Arity 0 means there are no leading parameters, so the result is empty. Otherwise the first
      // arity arguments are returned, so [P, R, A, B, Ret] with arity 1 gives [P].
      int arity = getArity(type);
      if (arity == 0) {
         return EmptyList.INSTANCE;
      } else {
         Iterable projections = (Iterable)type.getArguments().subList(0, arity);
         ArrayList types = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(projections, 10));
         for (TypeProjection projection : (Iterable<TypeProjection>)projections) {
            types.add(projection.getType());
         }

         return types;
      }
   }

   public static final FunctionClassKind getFunctionKind(ClassifierDescriptor classifier) {
      // Only top-level, non-local Function or KFunction classes are parsed; any other classifier
      // gives null.
      if (classifier instanceof ClassDescriptor && KotlinBuiltIns.isFunctionOrKFunction(classifier)) {
         ClassId classId = DescriptorUtils.getClassId(classifier);
         classId.getClass();
         if (classId.isTopLevel() && !classId.isLocal()) {
            FunctionClassKindParser parser = FunctionClassKindParser.INSTANCE;
            FqName packageName = classId.getPackageFqName();
            String className = classId.getRelativeClassName().asString();
            className.getClass();
            parser.getClass();
            // The parser matches the package and the relative class name, and a name it doesn't
            // recognize gives null.
            FunctionClassKindInfo info = parser.parse(packageName, className);
            if (info != null) {
               return info.kind;
            }
         }
      }

      return null;
   }

   public static final KotlinType getExtensionReceiverType(KotlinType type) {
      type.getClass();
      isSuspendFunctionType(type);

      if (type.getAnnotations().findAnnotation(StandardNames.EXTENSION_FUNCTION_ANNOTATION) != null) {
         int arity = getArity(type);
         // The receiver sits right after the leading parameters, at index arity, so index 1 gives
         // R in [P, R, A, B, Ret].
         return ((TypeProjection)type.getArguments().get(arity)).getType();
      }
      return null;
   }

   public static final List getRegularParameters(KotlinType type) {
      type.getClass();
      isSuspendFunctionType(type);

      List arguments = type.getArguments();
      int arity = getArity(type);
      // The receiver slot is skipped when the type is annotated as an extension.
      int receiverCount = type.getAnnotations().findAnnotation(StandardNames.EXTENSION_FUNCTION_ANNOTATION) != null ? 1 : 0;
      // Example: [P, R, A, B, Ret] with arity 1 and a receiver gives subList(2, 4), which is [A,
      // B]. The final argument, the return type, is excluded.
      return arguments.subList(receiverCount + arity, arguments.size() - 1);
   }

   public static final boolean isSuspendFunctionType(KotlinType type) {
      type.getClass();
      ClassifierDescriptor classifier = type.getConstructor().getDeclarationDescriptor();
      if (classifier != null) {
         FunctionClassKind kind = getFunctionKind(classifier);
         // Both the SuspendFunction and KSuspendFunction kinds count as suspend. A null kind or
         // any other kind gives false.
         if (Equality.areEqual(kind, SuspendFunctionKind.INSTANCE) || Equality.areEqual(kind, KSuspendFunctionKind.INSTANCE)) {
            return true;
         }
      }

      return false;
   }
}
