/*
 * Combines several unrelated roles in one final class: a classic type-system context, a type-alias
 * expander, and small Android callbacks for profile-install logging, module-install failures,
 * drawable creation, double-array conversion, image cache keys and a calendar item style. Most
 * type queries pass straight to ClassicTypeOps, some handing back this object so the helper can
 * make further queries through it. Alias expansion is mutually recursive: expandRecursively
 * expands the alias body through expandTypeProjection, which in turn calls substituteArguments
 * and, for a nested alias, expandRecursively again, with a depth counter threaded through every
 * call. The only per-instance state is variant, which only onFailure reads; runAfterAuthActivity
 * works on static state held by the auth activity class.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;
import com.quabelia.yiling910.QuabeliaGetuiAuthActivity;
import com.quabelia.yiling910.R;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Reflection;

/**
 * Shared implementation of several small interfaces; instances differ only by {@link #variant}.
 */
public final class TypeSystemBridge implements ProfileDiagnostics, ClassicTypeContext, ImageDrawableProvider, ArrayConverter, FailureCallback, ValueSupplier, ComponentCreator, DeclarationScope {
   /**
    * Public and mutable, unlike the fixed instances below; nothing in this class reads or writes
    * it.
    */
   public static TypeSystemBridge instance;
   /**
    * Fixed instances built at class load with variants 1 to 7. FIRST is also passed as the context
    * when expandRecursively builds an abbreviation type, and only variant 7 changes the behaviour
    * of onFailure.
    */
   public static final TypeSystemBridge FIRST = new TypeSystemBridge(1);
   public static final TypeSystemBridge SECOND = new TypeSystemBridge(2);
   public static final TypeSystemBridge THIRD = new TypeSystemBridge(3);
   public static final TypeSystemBridge FOURTH = new TypeSystemBridge(4);
   public static final TypeSystemBridge FIFTH = new TypeSystemBridge(5);
   public static final TypeSystemBridge SIXTH = new TypeSystemBridge(6);
   public static final TypeSystemBridge MODEL_PRELOAD_LISTENER = new TypeSystemBridge(7);
   /**
    * Read only by onFailure; every other method behaves the same whatever the variant.
    */
   public final int variant;

   /**
    * Any int is accepted: createCalendarItemStyle builds instances with 9, outside the range of
    * the static instances.
    */
   public TypeSystemBridge(int variant) {
      this.variant = variant;
   }

   /**
    * Reads the CalendarItem attributes of the given style, checks the inset offsets and returns a
    * new instance with variant 9. The colour lists, stroke size and shape model are resolved,
    * which fails early if their resources cannot be loaded, but the returned object holds none of
    * them.
    */
   public static TypeSystemBridge createCalendarItemStyle(Context context, int styleResId) {
      // Precondition: a style id of 0 fails here, before any attribute is read.
      Checks.checkArgument("Cannot create a CalendarItemStyle with a styleResId of 0", styleResId != 0);
      TypedArray array = context.obtainStyledAttributes(styleResId, R.styleable.CalendarItem);
      // The Rect constructor takes left, top, right, bottom, so attribute index 0 gives left, 2
      // gives top, 1 gives right and 3 gives bottom; a missing attribute defaults to 0.
      int left = array.getDimensionPixelOffset(0, 0);
      int top = array.getDimensionPixelOffset(2, 0);
      int right = array.getDimensionPixelOffset(1, 0);
      int bottom = array.getDimensionPixelOffset(3, 0);
      Rect insets = new Rect(left, top, right, bottom);
      ResourceLookup.colorStateList(context, array, 4);
      ResourceLookup.colorStateList(context, array, 9);
      ResourceLookup.colorStateList(context, array, 7);
      array.getDimensionPixelSize(8, 0);
      ShapeModels.builder(context, array.getResourceId(5, 0), array.getResourceId(6, 0)).build();
      // Must come after the last read from the array, since a TypedArray cannot be used once it
      // has been recycled.
      array.recycle();
      TypeSystemBridge style = new TypeSystemBridge(9);
      // The insets are checked only after the array is recycled; a negative offset fails here even
      // though the instance has already been built.
      Checks.checkNonNegative(insets.left);
      Checks.checkNonNegative(insets.top);
      Checks.checkNonNegative(insets.right);
      Checks.checkNonNegative(insets.bottom);
      return style;
   }

   /**
    * Builds a cache key from the source URI text plus the resize, rotation and decode options,
    * with both postprocessor fields null.
    */
   public static BitmapKey bitmapCacheKey(ImageRequestSpec request) {
      // getClass() works only as a null check: a null request throws NullPointerException here.
      request.getClass();
      String source = request.sourceUri.toString();
      return new BitmapKey(source, request.resizeOptions, request.rotationOptions, request.decodeOptions, null, null);
   }

   /**
    * Only the passed uri goes into the key; request is null-checked but none of its fields are
    * read.
    */
   public static UriKey encodedCacheKey(ImageRequestSpec request, Uri uri) {
      request.getClass();
      return new UriKey(uri.toString());
   }

   /**
    * Like bitmapCacheKey, but adds the postprocessor's own cache key and its class name. With no
    * postprocessor both extra fields are null, so the arguments match those bitmapCacheKey passes
    * for the same request.
    */
   public static BitmapKey postprocessedBitmapCacheKey(ImageRequestSpec request) {
      ImagePostprocessor postprocessor = request.postprocessor;
      String postprocessorName;
      PostprocessorKey postprocessorKey;
      if (postprocessor != null) {
         postprocessorKey = postprocessor.cacheKey();
         postprocessorName = postprocessor.getClass().getName();
      } else {
         postprocessorKey = null;
         postprocessorName = null;
      }
      String source = request.sourceUri.toString();
      return new BitmapKey(source, request.resizeOptions, request.rotationOptions, request.decodeOptions, postprocessorKey, postprocessorName);
   }

   /**
    * The classic-type queries from here on mostly delegate to ClassicTypeOps; where this is
    * passed, the helper gets this context back for any nested queries it makes.
    */
   @Override
   public TypeConstructorModel typeConstructor(RigidTypeModelMarker type) {
      return ClassicTypeOps.typeConstructor(type);
   }

   @Override
   public TypeModelMarker makeDefinitelyNotNullOrNotNull(TypeModelMarker type) {
      return ClassicTypeOps.makeDefinitelyNotNullOrNotNull(this, type);
   }

   @Override
   public CapturedConstructorMarker capturedTypeConstructor(CapturedTypeModelMarker type) {
      return ClassicTypeOps.capturedTypeConstructor(type);
   }

   /**
    * Only simple types are checked; a type that is not simple, such as a flexible one, makes
    * asSimpleType return null, and the result is false.
    */
   @Override
   public boolean isDefinitelyNotNullType(TypeModelMarker type) {
      type.getClass();
      SimpleTypeModel simple = ClassicTypeOps.asSimpleType(type);
      return (simple != null ? ClassicTypeOps.asDefinitelyNotNullType(simple) : null) != null;
   }

   /**
    * Expands a type alias use: the alias body is expanded as an invariant projection, its
    * attributes are merged with the use-site attributes, the use-site nullability is applied and,
    * when asked, the unexpanded alias application is attached as an abbreviation. Nested aliases
    * reach here from expandTypeProjection with depth already incremented and withAbbreviation
    * false.
    */
   public SimpleTypeModel expandRecursively(AliasExpansion expansion, TypeAttributeSet attributes, boolean nullable, int depth, boolean withAbbreviation) {
      TypeAttributeSet mergedAttributes = attributes;
      TypeAliasModel descriptor = expansion.descriptor;
      SimpleTypeModel expandedType = descriptor.getExpandedType();
      // The alias body is not an argument of any constructor, so no type parameter is passed;
      // depth is passed unchanged from the caller.
      TypeProjectionModel expandedProjection = expandTypeProjection(new ProjectionModel(expandedType, VarianceKind.INVARIANT), expansion, null, depth);
      TypeModel projectedType = expandedProjection.getType();
      projectedType.getClass();
      SimpleTypeModel result = SimpleTypeFunctions.asSimpleType(projectedType);
      // An error result comes back as it is, without attribute merging, nullability or
      // abbreviation.
      if (ErrorChecks.isError(result)) {
         return result;
      }
      expandedProjection.getProjectionKind();
      // Compares the qualified names of the body's annotations with those given at the use site.
      checkRepeatedAnnotations(result.getAnnotations(), AttributeAnnotations.annotationsOf(attributes));
      if (!ErrorChecks.isError(result)) {
         if (ErrorChecks.isError(result)) {
            mergedAttributes = result.getAttributes();
         } else {
            TypeAttributeSet ownAttributes = result.getAttributes();
            AttributeRegistry registry = TypeAttributeSet.REGISTRY;
            ownAttributes.getClass();
            // When both attribute sets are empty, mergedAttributes stays the use-site set and no
            // new set is built.
            if (!attributes.isEmpty() || !ownAttributes.isEmpty()) {
               ArrayList merged = new ArrayList<>();
               // Walks every attribute id in the registry and merges the slot from the use-site
               // set (first) with the slot from the expanded type (second). If both hold
               // annotations, an empty group gives way to the other, and two non-empty groups
               // become one composite with the use-site group first. A slot set on one side only
               // is kept, and a slot empty on both sides adds nothing. Example: use site @A and
               // body @B give a composite of {A} then {B}.
               Collection ids = ((ConcurrentHashMap) registry.idsByType).values();
               ids.getClass();
               for (Number id : (Collection<Number>) ids) {
                  int index = id.intValue();
                  AnnotationsAttribute first = (AnnotationsAttribute) attributes.values.get(index);
                  AnnotationsAttribute second = (AnnotationsAttribute) ownAttributes.values.get(index);
                  if (first == null) {
                     if (second != null) {
                        if (first != null) {
                           AnnotationGroup annotations = second.annotations;
                           AnnotationGroup other = first.annotations;
                           annotations.getClass();
                           other.getClass();
                           if (annotations.isEmpty()) {
                              annotations = other;
                           } else if (!other.isEmpty()) {
                              AnnotationGroup[] groups = {annotations, other};
                              annotations = new CompositeAnnotationGroup(groups);
                           }
                           second = new AnnotationsAttribute(annotations);
                        }
                     } else {
                        second = null;
                     }
                  } else {
                     if (second != null) {
                        AnnotationGroup annotations = first.annotations;
                        AnnotationGroup other = second.annotations;
                        annotations.getClass();
                        other.getClass();
                        if (annotations.isEmpty()) {
                           annotations = other;
                        } else if (!other.isEmpty()) {
                           AnnotationGroup[] groups = {annotations, other};
                           annotations = new CompositeAnnotationGroup(groups);
                        }
                        first = new AnnotationsAttribute(annotations);
                     }
                     second = first;
                  }
                  if (second != null) {
                     merged.add(second);
                  }
               }
               // Builds the new attribute set from the merged slots, in the order the registry ids
               // were visited.
               mergedAttributes = AttributeRegistry.create(merged);
            }
         }
         // Rebuilds the expanded type with the merged attributes.
         result = SimpleTypeFunctions.replace(result, null, mergedAttributes, 1);
      }
      // The use-site nullability is applied after merging, so a nullable alias use yields a
      // nullable expansion even when the body is not nullable.
      SimpleTypeModel nullableResult = TypeFunctions.makeNullableAsSpecified(result, nullable);
      // The abbreviation is the alias constructor applied to the unexpanded arguments, with the
      // use-site attributes and nullability, so the type still remembers it was written through
      // this alias.
      if (withAbbreviation) {
         AliasTypeConstructor typeConstructor = descriptor.typeConstructor;
         typeConstructor.getClass();
         List arguments = expansion.arguments;
         nullableResult = Abbreviations.withAbbreviation(nullableResult, TypeFactoryFunctions.simpleType(FIRST, attributes, typeConstructor, arguments, nullable));
      }
      return nullableResult;
   }

   /**
    * Only logs at debug level; it changes no state.
    */
   @Override
   public void onProfileCompressed() {
      Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
   }

   /**
    * Substitutes alias arguments into one projection of the alias body and returns the rewritten
    * projection, recursing into nested type arguments and nested aliases at depth + 1.
    */
   public TypeProjectionModel expandTypeProjection(TypeProjectionModel projection, AliasExpansion expansion, TypeParameterModel parameter, int depth) {
      DeclarationModel aliasDeclaration = expansion.descriptor;
      // Guards against runaway recursion through nested type aliases.
      if (depth <= 100) {
         // A star projection is rebuilt as a star projection of the given parameter, so parameter
         // must be non-null on this path or getClass() throws NullPointerException.
         if (projection.isStarProjection()) {
            parameter.getClass();
            return TypeFunctions.starProjection(parameter);
         }
         TypeModel type = projection.getType();
         type.getClass();
         TypeConstructorModel constructor = type.getConstructor();
         constructor.getClass();
         ClassifierModel classifier = constructor.getClassifier();
         TypeProjectionModel argument;
         // Only a type that is itself a type parameter of an alias can have an entry in the
         // substitution map; any other classifier leaves argument null.
         if (classifier instanceof TypeParameterModel) {
            argument = (TypeProjectionModel) expansion.substitution.get(classifier);
         } else {
            argument = null;
         }
         int index = 0;
         VarianceKind resultVariance = VarianceKind.INVARIANT;
         // No substitution applies, so the type is rewritten only when it is not an error and
         // contains something matched by ALIAS_EXPANSION_CHECK; otherwise it is returned unchanged
         // further down.
         if (argument == null) {
            SimpleTypeModel simpleType = SimpleTypeFunctions.asSimpleType(projection.getType().unwrap());
            if (!ErrorChecks.isError(simpleType) && TypeFunctions.contains(simpleType, TypePredicates.ALIAS_EXPANSION_CHECK, null)) {
               TypeConstructorModel simpleConstructor = simpleType.getConstructor();
               ClassifierModel simpleClassifier = simpleConstructor.getClassifier();
               simpleConstructor.getParameters().size();
               simpleType.getArguments().size();
               if (!(simpleClassifier instanceof TypeParameterModel)) {
                  // A nested alias use is expanded in place, unless it already appears in the
                  // chain of expansions.
                  if (simpleClassifier instanceof TypeAliasModel) {
                     TypeAliasModel nestedAlias = (TypeAliasModel) simpleClassifier;
                     // A self-referencing alias becomes an error type naming the alias, as an
                     // invariant projection, instead of being expanded again.
                     if (expansion.isRecursion(nestedAlias)) {
                        String[] details = {nestedAlias.getName().identifier};
                        ErrorTypeModel errorType = ErrorTypeFactory.createErrorType(ErrorKind.RECURSIVE_TYPE_ALIAS, details);
                        return new ProjectionModel(errorType, resultVariance);
                     }
                     // Each argument of the nested alias use is expanded first, paired by position
                     // with the parameter at the same index of its constructor.
                     Iterable arguments = (Iterable) simpleType.getArguments();
                     int argumentCount = CollectionSizes.sizeOrDefault(arguments, 10);
                     ArrayList expandedArguments = new ArrayList<>(argumentCount);
                     for (Object element : arguments) {
                        int next = index + 1;
                        // index goes negative only after more than Integer.MAX_VALUE elements; the
                        // helper then throws before any element is added.
                        if (index < 0) {
                           ListUtils.throwIndexOverflow();
                           throw null;
                        }
                        expandedArguments.add(expandTypeProjection((TypeProjectionModel) element, expansion, (TypeParameterModel) simpleConstructor.getParameters().get(index), depth + 1));
                        index = next;
                     }
                     // Maps each original parameter of the nested alias to the expanded argument
                     // at the same position. Kotlin zip stops at the shorter list, so extra
                     // arguments or parameters get no mapping.
                     Iterable parameters = (Iterable) nestedAlias.typeConstructor.getParameters();
                     int parameterCount = CollectionSizes.sizeOrDefault(parameters, 10);
                     ArrayList originals = new ArrayList<>(parameterCount);
                     for (TypeParameterModel typeParameter : (Iterable<TypeParameterModel>) parameters) {
                        originals.add(typeParameter.getOriginal());
                     }
                     Map substitution = MapsKt.toMap(CollectionUtils.zip(originals, expandedArguments));
                     // The new AliasExpansion takes the current one as its parent, which is what
                     // isRecursion looks through. The nested body is expanded without an
                     // abbreviation, and the abbreviation is attached here from the use with its
                     // arguments substituted, while the outer projection kind is kept.
                     SimpleTypeModel expanded = Abbreviations.withAbbreviation(expandRecursively(new AliasExpansion(expansion, nestedAlias, expandedArguments, substitution), simpleType.getAttributes(), simpleType.isMarkedNullable(), depth + 1, false), substituteArguments(simpleType, expansion, depth));
                     VarianceKind projectionKind = projection.getProjectionKind();
                     return new ProjectionModel(expanded, projectionKind);
                  }
                  // A classifier that is neither a type parameter nor an alias keeps its
                  // constructor and only has its arguments substituted.
                  TypeModel substituted = substituteArguments(simpleType, expansion, depth);
                  TypeAsserts.verify(substituted);
                  // Walks the substituted arguments by index next to the original arguments and
                  // parameters; star projections and arguments that still contain a type parameter
                  // are passed over.
                  for (Object element : substituted.getArguments()) {
                     int next = index + 1;
                     if (index < 0) {
                        ListUtils.throwIndexOverflow();
                        throw null;
                     }
                     TypeProjectionModel substitutedArgument = (TypeProjectionModel) element;
                     if (!substitutedArgument.isStarProjection()) {
                        TypeModel argumentType = substitutedArgument.getType();
                        argumentType.getClass();
                        if (!TypeFunctions.contains(argumentType, TypePredicates.TYPE_PARAMETER_CHECK, null)) {
                           TypeProjectionModel originalArgument = (TypeProjectionModel) simpleType.getArguments().get(index);
                           TypeParameterModel boundParameter = (TypeParameterModel) simpleType.getConstructor().getParameters().get(index);
                        }
                     }
                     index = next;
                  }
                  VarianceKind projectionKind = projection.getProjectionKind();
                  return new ProjectionModel(substituted, projectionKind);
               }
            }
            return projection;
         }
         // A star argument replaces the whole use with a star projection of the parameter, so the
         // use-site type and its annotations are dropped.
         if (argument.isStarProjection()) {
            parameter.getClass();
            return TypeFunctions.starProjection(parameter);
         }
         TypeModel argumentType = argument.getType().unwrap();
         VarianceKind argumentVariance = argument.getProjectionKind();
         argumentVariance.getClass();
         VarianceKind projectionVariance = projection.getProjectionKind();
         projectionVariance.getClass();
         // An invariant argument takes the use-site variance: body List<out T> with T mapped to an
         // invariant String gives OUT. If both sides carry different non-invariant kinds, the
         // argument keeps its own.
         if (projectionVariance != argumentVariance && projectionVariance != resultVariance && argumentVariance == resultVariance) {
            argumentVariance = projectionVariance;
         }
         VarianceKind parameterVariance;
         // Without a parameter, or with one that reports no variance, the parameter counts as
         // invariant.
         if (parameter == null || (parameterVariance = parameter.getVariance()) == null) {
            parameterVariance = resultVariance;
         }
         // In every case checked the result ends up equal to the argument's variance; when the
         // parameter declares a variance and the argument is invariant, that variance is
         // INVARIANT. Example: parameter OUT, argument INVARIANT gives INVARIANT.
         if (parameterVariance == argumentVariance || parameterVariance == resultVariance || argumentVariance != resultVariance) {
            resultVariance = argumentVariance;
         }
         checkRepeatedAnnotations(type.getAnnotations(), argumentType.getAnnotations());
         // The substituted type becomes nullable when the use site was marked nullable, e.g. T?
         // with T mapped to String gives String?.
         SimpleTypeModel substitutedType = TypeFunctions.makeNullableAsSpecified(SimpleTypeFunctions.asSimpleType(argumentType), type.isMarkedNullable());
         // Attributes are merged by the same per-slot rules as in expandRecursively, with the
         // use-site type's attributes as the first side and the substituted type's attributes as
         // the second.
         TypeAttributeSet attributes = type.getAttributes();
         if (!ErrorChecks.isError(substitutedType)) {
            if (ErrorChecks.isError(substitutedType)) {
               attributes = substitutedType.getAttributes();
            } else {
               TypeAttributeSet ownAttributes = substitutedType.getAttributes();
               attributes.getClass();
               AttributeRegistry registry = TypeAttributeSet.REGISTRY;
               ownAttributes.getClass();
               if (!attributes.isEmpty() || !ownAttributes.isEmpty()) {
                  ArrayList merged = new ArrayList<>();
                  Collection ids = ((ConcurrentHashMap) registry.idsByType).values();
                  ids.getClass();
                  for (Number id : (Collection<Number>) ids) {
                     int attributeIndex = id.intValue();
                     AnnotationsAttribute first = (AnnotationsAttribute) attributes.values.get(attributeIndex);
                     AnnotationsAttribute second = (AnnotationsAttribute) ownAttributes.values.get(attributeIndex);
                     if (first == null) {
                        if (second != null) {
                           if (first != null) {
                              AnnotationGroup annotations = second.annotations;
                              AnnotationGroup other = first.annotations;
                              annotations.getClass();
                              other.getClass();
                              if (annotations.isEmpty()) {
                                 annotations = other;
                              } else if (!other.isEmpty()) {
                                 AnnotationGroup[] groups = {annotations, other};
                                 annotations = new CompositeAnnotationGroup(groups);
                              }
                              second = new AnnotationsAttribute(annotations);
                           }
                        } else {
                           second = null;
                        }
                     } else {
                        if (second != null) {
                           AnnotationGroup annotations = first.annotations;
                           AnnotationGroup other = second.annotations;
                           annotations.getClass();
                           other.getClass();
                           if (annotations.isEmpty()) {
                              annotations = other;
                           } else if (!other.isEmpty()) {
                              AnnotationGroup[] groups = {annotations, other};
                              annotations = new CompositeAnnotationGroup(groups);
                           }
                           first = new AnnotationsAttribute(annotations);
                        }
                        second = first;
                     }
                     if (second != null) {
                        merged.add(second);
                     }
                  }
                  attributes = AttributeRegistry.create(merged);
               }
            }
            substitutedType = SimpleTypeFunctions.replace(substitutedType, null, attributes, 1);
         }
         // Returns the substituted type with the variance worked out above.
         return new ProjectionModel(substitutedType, resultVariance);
      }
      // Reached once depth exceeds 100; the failure carries the name of the alias being expanded,
      // and the null return is reached only if Failures.fail returns.
      Failures.fail(aliasDeclaration.getName(), "Too deep recursion while expanding type alias ");
      return null;
   }

   @Override
   public SimpleTypeModel simpleTypeOf(TypeModel type) {
      return ClassicTypeOps.asSimpleType(type);
   }

   /**
    * Queues the action while the auth activity is still alive, otherwise runs it right away.
    */
   public void runAfterAuthActivity(PendingAction action) {
      QuabeliaGetuiAuthActivity activity;
      synchronized (this) {
         Reference reference = QuabeliaGetuiAuthActivity.activityRef;
         activity = null;
         QuabeliaGetuiAuthActivity current;
         if (reference != null) {
            current = (QuabeliaGetuiAuthActivity) reference.get();
         } else {
            current = null;
         }
         if (current != null && !current.isFinishing() && !current.isDestroyed()) {
            QuabeliaGetuiAuthActivity.pendingActions.add(action);
            activity = current;
         } else {
            // A finishing, destroyed or collected activity has its reference cleared, so later
            // calls skip straight to running the action.
            QuabeliaGetuiAuthActivity.activityRef = null;
         }
      }
      // The action runs outside the lock, on the calling thread. In the queued case a task is
      // posted to the activity's UI thread instead, and what happens to the queue is up to
      // ActivityTask.
      if (activity == null) {
         action.invoke();
         return;
      }
      activity.runOnUiThread(new ActivityTask(activity, 2));
   }

   @Override
   public boolean isDefinitelyNotNull(RigidTypeModelMarker type) {
      type.getClass();
      return ClassicTypeOps.asDefinitelyNotNullType(type) != null;
   }

   /**
    * Turns an install result code into its log message: 6, 7 and 8 are logged at error level with
    * data as the throwable, and every other code at debug level. Codes without a case, such as 0
    * or 9, log an empty message.
    */
   @Override
   public void onResultReceived(int code, Object data) {
      String message;
      switch (code) {
         case 1:
            message = "RESULT_INSTALL_SUCCESS";
            break;
         case 2:
            message = "RESULT_ALREADY_INSTALLED";
            break;
         case 3:
            message = "RESULT_UNSUPPORTED_ART_VERSION";
            break;
         case 4:
            message = "RESULT_NOT_WRITABLE";
            break;
         case 5:
            message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
            break;
         case 6:
            message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
            break;
         case 7:
            message = "RESULT_IO_EXCEPTION";
            break;
         case 8:
            message = "RESULT_PARSE_EXCEPTION";
            break;
         case 10:
            message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
            break;
         case 11:
            message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
            break;
         default:
            message = "";
            break;
      }
      if (code != 6 && code != 7 && code != 8) {
         Log.d("ProfileInstaller", message);
         return;
      }
      // data must be a Throwable or null for these codes; any other object throws
      // ClassCastException at this cast.
      Log.e("ProfileInstaller", message, (Throwable) data);
   }

   @Override
   public TypeVarianceKind projectionVariance(TypeProjectionModel projection) {
      return ClassicTypeOps.projectionVariance(projection);
   }

   @Override
   public boolean isClassType(RigidTypeModelMarker type) {
      return ClassicTypeOps.isClassTypeConstructor(ClassicTypeOps.typeConstructor(type));
   }

   /**
    * Only a simple type can be made nullable here; any other type, or a null from withNullability,
    * returns the input unchanged.
    */
   public TypeModelMarker toNullable(TypeModelMarker type) {
      type.getClass();
      SimpleTypeModel simple = ClassicTypeOps.asSimpleType(type);
      if (simple != null) {
         SimpleTypeModel nullable = ClassicTypeOps.withNullability(simple, true);
         if (nullable != null) {
            return nullable;
         }
      }
      return type;
   }

   @Override
   public CapturedTypeModelMarker asCapturedType(SimpleTypeModel type) {
      return ClassicTypeOps.asCapturedType(this, type);
   }

   /**
    * Each call returns a new checker state built around this context.
    */
   public CheckerStateModel newCheckerState() {
      return new CheckerStateModel(false, this);
   }

   @Override
   public SupertypePolicy substitutionSupertypePolicy(RigidTypeModelMarker type) {
      return ClassicTypeOps.substitutionSupertypePolicy(this, type);
   }

   /**
    * Returns the type a definitely-not-null wrapper was built from, otherwise the input itself;
    * the input must then be a SimpleTypeModelMarker or the cast throws ClassCastException.
    */
   public SimpleTypeModelMarker originalIfDefinitelyNotNull(RigidTypeModelMarker type) {
      type.getClass();
      NotNullTypeModel notNullType = ClassicTypeOps.asDefinitelyNotNullType(type);
      if (notNullType != null) {
         SimpleTypeModel original = notNullType.original;
         if (original != null) {
            return original;
         }
      }
      return (SimpleTypeModelMarker) type;
   }

   @Override
   public Set possibleTypes(RigidTypeModelMarker type) {
      return ClassicTypeOps.possibleTypes(this, type);
   }

   /**
    * Expands every argument of type at depth + 1, pairing argument i with constructor parameter i,
    * so the argument list must not be longer than the parameter list. Star projections are kept;
    * other arguments get back the nullability marker of the argument as written, since expansion
    * may change it, and keep the projection kind the expansion chose.
    */
   public SimpleTypeModel substituteArguments(SimpleTypeModel type, AliasExpansion expansion, int depth) {
      TypeConstructorModel constructor = type.getConstructor();
      Iterable arguments = (Iterable) type.getArguments();
      int argumentCount = CollectionSizes.sizeOrDefault(arguments, 10);
      ArrayList substituted = new ArrayList<>(argumentCount);
      int index = 0;
      for (Object element : arguments) {
         int next = index + 1;
         if (index < 0) {
            ListUtils.throwIndexOverflow();
            throw null;
         }
         TypeProjectionModel argument = (TypeProjectionModel) element;
         TypeProjectionModel expanded = expandTypeProjection(argument, expansion, (TypeParameterModel) constructor.getParameters().get(index), depth + 1);
         if (!expanded.isStarProjection()) {
            VarianceKind projectionKind = expanded.getProjectionKind();
            TypeModel adjustedType = TypeFunctions.makeTypeNullableAsSpecified(expanded.getType(), argument.getType().isMarkedNullable());
            expanded = new ProjectionModel(adjustedType, projectionKind);
         }
         substituted.add(expanded);
         index = next;
      }
      return SimpleTypeFunctions.replace(type, substituted, null, 2);
   }

   @Override
   public UnwrappedTypeModel unwrap(TypeModelMarker type) {
      return ClassicTypeOps.unwrap(type);
   }

   @Override
   public UnwrappedTypeModel projectionType(TypeProjectionModel projection) {
      return ClassicTypeOps.projectionType(this, projection);
   }

   @Override
   public void validateSimpleType(RigidTypeModelMarker type) {
      ClassicTypeOps.validateSimpleType(type);
   }

   @Override
   public int parametersCount(ConstructorMarker constructor) {
      return ClassicTypeOps.parametersCount(constructor);
   }

   @Override
   public boolean dependsOnConstructor(TypeParameterModel parameter, ConstructorMarker constructor) {
      return ClassicTypeOps.dependsOnConstructor(parameter, constructor);
   }

   /**
    * A flexible type gives its upper bound, and any other type is read as simple; a type that is
    * neither fails at the null check on the simple result.
    */
   @Override
   public SimpleTypeModel upperBoundIfFlexible(TypeModelMarker type) {
      type.getClass();
      FlexibleTypeModel flexible = ClassicTypeOps.asFlexibleType(type);
      if (flexible != null) {
         SimpleTypeModel upper = ClassicTypeOps.upperBound(flexible);
         if (upper != null) {
            return upper;
         }
      }
      SimpleTypeModel simple = ClassicTypeOps.asSimpleType(type);
      simple.getClass();
      return simple;
   }

   /**
    * Accepts exactly the images createDrawable can turn into a drawable.
    */
   @Override
   public boolean supportsImage(DecodedImage image) {
      return image instanceof DrawableImage;
   }

   @Override
   public SimpleTypeModel makeNonNullable(RigidTypeModelMarker type) {
      return ClassicTypeOps.withNullability(type, false);
   }

   @Override
   public SimpleTypeModel makeNullable(RigidTypeModelMarker type) {
      return ClassicTypeOps.withNullability(type, true);
   }

   /**
    * This scope holds nothing: the function, variable, descriptor and classifier lookups all
    * return the shared empty list.
    */
   @Override
   public Collection findFunctions(LookupName name) {
      return EmptyList.INSTANCE;
   }

   /**
    * Copies a double[] into a new React Native writable array in the same order; null gives null,
    * and any other type throws ClassCastException.
    */
   @Override
   public Object convert(Object value) {
      double[] values = (double[]) value;
      if (values != null) {
         WritableArray array = Arguments.createArray();
         for (double number : values) {
            array.pushDouble(number);
         }
         return array;
      }
      return null;
   }

   /**
    * Intersects a list of types: an empty list fails and a single type is returned as it is.
    * Otherwise the lower bounds are collected, one error type makes the result an error type, and
    * one flexible type makes the result flexible, from the intersection of the lower bounds to the
    * intersection of the upper bounds. Example: [A, flexible B..B?] gives flexible(A & B, A & B?).
    */
   @Override
   public UnwrappedTypeModel intersectTypes(ArrayList types) {
      int size = types.size();
      if (size != 0) {
         if (size != 1) {
            ArrayList lowerBounds = new ArrayList<>(CollectionSizes.sizeOrDefault(types, 10));
            Iterator iterator = types.iterator();
            int hasError = 0;
            int hasFlexible = 0;
            while (iterator.hasNext()) {
               UnwrappedTypeModel type = (UnwrappedTypeModel) iterator.next();
               // hasError stays 1 once any error type has been seen, but the loop continues so
               // that every type is still checked as simple or flexible.
               if (hasError == 0 && !ErrorChecks.isError(type)) {
                  hasError = 0;
               } else {
                  hasError = 1;
               }
               SimpleTypeModel lower;
               if (type instanceof SimpleTypeModel) {
                  lower = (SimpleTypeModel) type;
               } else {
                  // A type that is neither simple nor flexible stops the intersection; null is
                  // returned only if the failure helper returns.
                  if (!(type instanceof FlexibleTypeModel)) {
                     Failures.unexpectedState();
                     return null;
                  }
                  lower = ((FlexibleTypeModel) type).lowerBound;
                  hasFlexible = 1;
               }
               lowerBounds.add(lower);
            }
            if (hasError != 0) {
               String[] details = {types.toString()};
               return ErrorTypeFactory.createErrorType(ErrorKind.INTERSECTION_OF_ERROR_TYPES, details);
            }
            IntersectionFunctions intersector = IntersectionFunctions.INSTANCE;
            if (hasFlexible == 0) {
               return intersector.intersect(lowerBounds);
            }
            ArrayList upperBounds = new ArrayList<>(CollectionSizes.sizeOrDefault(types, 10));
            Iterator upperIterator = types.iterator();
            while (upperIterator.hasNext()) {
               upperBounds.add(FlexibleFunctions.upperIfFlexible((UnwrappedTypeModel) upperIterator.next()));
            }
            return TypeFactoryFunctions.flexibleType(intersector.intersect(lowerBounds), intersector.intersect(upperBounds));
         }
         return (UnwrappedTypeModel) CollectionUtils.single(types);
      }
      Failures.illegalState("Expected some types");
      return null;
   }

   @Override
   public ProjectionModel asTypeArgument(TypeModelMarker type) {
      return ClassicTypeOps.asTypeArgument(type);
   }

   @Override
   public SimpleTypeModel flexibleUpperBound(FlexibleTypeModel type) {
      return ClassicTypeOps.upperBound(type);
   }

   @Override
   public int argumentsCount(TypeModelMarker type) {
      return ClassicTypeOps.argumentsCount(type);
   }

   @Override
   public boolean identicalArguments(RigidTypeModelMarker first, RigidTypeModelMarker second) {
      return ClassicTypeOps.identicalArguments(first, second);
   }

   /**
    * Variant 7 reports a model preload failure, while every other variant reports a module install
    * request failure.
    */
   @Override
   public void onFailure(Exception e) {
      switch (variant) {
         case 7:
            {
               ModuleLogger logger = ModuleLogger.MOBILE_VISION;
               // This message appears only when the logger's tag is loggable at error level.
               if (Log.isLoggable(logger.tag, Log.ERROR)) {
                  Log.e("MobileVisionBase", logger.format("Error preloading model resource"), e);
               }
               return;
            }
         default:
            {
               Log.e("OptionalModuleUtils", "Failed to request modules install request", e);
               return;
            }
      }
   }

   @Override
   public Collection findDescriptors(KindFilter kindFilter, LookupName name) {
      kindFilter.getClass();
      name.getClass();
      return EmptyList.INSTANCE;
   }

   /**
    * Only LegacyCapturedType instances count as old captured types.
    */
   @Override
   public boolean isOldCapturedType(CapturedTypeModelMarker type) {
      return type instanceof LegacyCapturedType;
   }

   @Override
   public TypeParameterModel getParameter(ConstructorMarker constructor, int index) {
      return ClassicTypeOps.getParameter(constructor, index);
   }

   /**
    * Returns a new SuppliedValue on each call; nothing is cached.
    */
   @Override
   public Object createInstance() {
      return new SuppliedValue();
   }

   @Override
   public Collection findVariables(LookupName name) {
      return EmptyList.INSTANCE;
   }

   @Override
   public boolean areEqualConstructors(ConstructorMarker first, ConstructorMarker second) {
      return ClassicTypeOps.areEqualConstructors(first, second);
   }

   @Override
   public boolean isStubType(RigidTypeModelMarker type) {
      return ClassicTypeOps.isStubType(type);
   }

   @Override
   public boolean isCapturedType(RigidTypeModelMarker type) {
      type.getClass();
      SimpleTypeModel simple = ClassicTypeOps.asSimpleType(type);
      // Definitely-not-null wrappers are removed first, so a captured type wrapped as definitely
      // not null still counts as captured; a type that is not simple gives false.
      return (simple != null ? ClassicTypeOps.asCapturedType(this, originalIfDefinitelyNotNull(simple)) : null) != null;
   }

   /**
    * Rigid types report their type argument count and argument list models their size; any other
    * list fails with its text and Kotlin class, and the 0 is returned only if that helper returns.
    */
   @Override
   public int argumentListSize(ArgumentListMarker list) {
      list.getClass();
      if (list instanceof RigidTypeModelMarker) {
         return ClassicTypeOps.argumentsCount((TypeModelMarker) list);
      }
      if (list instanceof ArgumentListModel) {
         return ((ArgumentListModel) list).size();
      }
      StringBuilder builder = new StringBuilder("unknown type argument list type: ").append(list);
      Failures.failAppending(builder, Reflection.getOrCreateKotlinClass(list.getClass()));
      return 0;
   }

   @Override
   public boolean isSpecialType(TypeModelMarker type) {
      type.getClass();
      return type instanceof SpecialTypeModel;
   }

   /**
    * A new drawable is made from the constant state, so the caller does not share mutable drawable
    * state with the decoded image. Null comes back when the image is not a DrawableImage, has no
    * drawable, or the drawable has no constant state.
    */
   @Override
   public Drawable createDrawable(DecodedImage image) {
      DrawableImage drawableImage;
      if (image instanceof DrawableImage) {
         drawableImage = (DrawableImage) image;
      } else {
         drawableImage = null;
      }
      if (drawableImage != null) {
         Drawable drawable = drawableImage.drawable;
         if (drawable != null) {
            Drawable.ConstantState constantState = drawable.getConstantState();
            if (constantState != null) {
               return constantState.newDrawable();
            }
         }
      }
      return null;
   }

   @Override
   public void validateStubType(RigidTypeModelMarker type) {
      ClassicTypeOps.validateStubType(type);
   }

   /**
    * Names the result type of convert, which is always built from a double array.
    */
   @Override
   public ConvertedType getReturnType() {
      return ConvertedType.DOUBLE_ARRAY;
   }

   @Override
   public void checkFlexible(TypeModelMarker type) {
      // Converts only to null-check the type; the flexible view that results is not used.
      type.getClass();
      ClassicTypeOps.asFlexibleType(type);
   }

   @Override
   public boolean isStarProjection(TypeProjectionModel projection) {
      return ClassicTypeOps.isStarProjection(projection);
   }

   @Override
   public boolean isDenotable(ConstructorMarker constructor) {
      return ClassicTypeOps.isDenotable(constructor);
   }

   @Override
   public FlexibleTypeModel asFlexibleType(TypeModelMarker type) {
      return ClassicTypeOps.asFlexibleType(type);
   }

   @Override
   public CaptureStatusKind captureStatus(CapturedTypeModelMarker type) {
      return ClassicTypeOps.captureStatus(type);
   }

   /**
    * A type that is not simple uses the constructor of its lower bound, so a flexible type gets
    * the constructor of its lower side.
    */
   @Override
   public TypeConstructorModel typeConstructorOf(TypeModelMarker type) {
      type.getClass();
      SimpleTypeModel simple = ClassicTypeOps.asSimpleType(type);
      return ClassicTypeOps.typeConstructor(simple == null ? lowerBoundIfFlexible(type) : simple);
   }

   /**
    * A parameter without a variance fails at the null check, before conversion.
    */
   @Override
   public TypeVarianceKind parameterVariance(TypeParameterModel parameter) {
      parameter.getClass();
      VarianceKind variance = parameter.getVariance();
      variance.getClass();
      return VarianceConversions.toTypeVariance(variance);
   }

   @Override
   public boolean isClassTypeConstructor(ConstructorMarker constructor) {
      return ClassicTypeOps.isClassTypeConstructor(constructor);
   }

   @Override
   public Collection findClassifiers(LookupName name) {
      name.getClass();
      return EmptyList.INSTANCE;
   }

   @Override
   public SimpleTypeModel originalType(RigidTypeModelMarker type) {
      return ClassicTypeOps.originalType(type);
   }

   /**
    * Takes the ComponentDependency registered in the lookup and wraps it in a new
    * DependentComponent on each call.
    */
   @Override
   public Object create(ComponentLookup lookup) {
      return new DependentComponent((ComponentDependency) lookup.get(ComponentDependency.class));
   }

   @Override
   public SimpleTypeModel asSimpleType(TypeModelMarker type) {
      return ClassicTypeOps.asSimpleType(type);
   }

   @Override
   public TypeProjectionModel capturedProjection(CapturedConstructorModel constructor) {
      return ClassicTypeOps.capturedProjection(constructor);
   }

   @Override
   public CapturedTypeModelMarker asCapturedTypeUnwrapped(RigidTypeModelMarker type) {
      // Removes a definitely-not-null wrapper before asking for the captured type, the same way
      // isCapturedType does.
      type.getClass();
      return ClassicTypeOps.asCapturedType(this, originalIfDefinitelyNotNull(type));
   }

   @Override
   public boolean isIntegerLiteralTypeConstructor(ConstructorMarker constructor) {
      return ClassicTypeOps.isIntegerLiteralTypeConstructor(constructor);
   }

   @Override
   public boolean isFinalClassConstructor(ConstructorMarker constructor) {
      return ClassicTypeOps.isFinalClassConstructor(constructor);
   }

   /**
    * True only for the non-nullable Nothing type; a nullable Nothing gives false.
    */
   @Override
   public boolean isNothing(RigidTypeModelMarker type) {
      type.getClass();
      return ClassicTypeOps.isNothingConstructor(typeConstructorOf(type)) && !ClassicTypeOps.isNullableType(type);
   }

   @Override
   public boolean isProjectionNotNull(CapturedTypeModelMarker type) {
      return ClassicTypeOps.isProjectionNotNull(type);
   }

   @Override
   public boolean isIntegerLiteralType(RigidTypeModelMarker type) {
      type.getClass();
      return ClassicTypeOps.isIntegerLiteralTypeConstructor(ClassicTypeOps.typeConstructor(type));
   }

   @Override
   public boolean isNothingConstructor(ConstructorMarker constructor) {
      return ClassicTypeOps.isNothingConstructor(constructor);
   }

   /**
    * True when the lower and upper bounds differ in marked nullability, e.g. String..String?; for
    * a type that is not flexible both sides are read from the same simple type.
    */
   @Override
   public boolean hasFlexibleNullability(UnwrappedTypeModel type) {
      type.getClass();
      return ClassicTypeOps.isMarkedNullable(lowerBoundIfFlexible(type)) != ClassicTypeOps.isMarkedNullable(upperBoundIfFlexible(type));
   }

   /**
    * Checks SimpleTypeModelMarker here, while argumentListSize checks RigidTypeModelMarker; an
    * argument list model must not contain a null at index.
    */
   @Override
   public TypeProjectionModel argumentAt(ArgumentListMarker list, int index) {
      list.getClass();
      if (list instanceof SimpleTypeModelMarker) {
         return ClassicTypeOps.getArgument((TypeModelMarker) list, index);
      }
      if (list instanceof ArgumentListModel) {
         Object argument = ((ArgumentListModel) list).get(index);
         argument.getClass();
         return (TypeProjectionModel) argument;
      }
      StringBuilder builder = new StringBuilder("unknown type argument list type: ").append(list);
      Failures.failAppending(builder, Reflection.getOrCreateKotlinClass(list.getClass()));
      return null;
   }

   @Override
   public TypeProjectionModel getArgumentOrNull(RigidTypeModelMarker type, int index) {
      type.getClass();
      // Out-of-range indexes give null instead of failing: with 2 arguments, index -1 and index 2
      // both return null.
      if (index >= 0 && index < ClassicTypeOps.argumentsCount(type)) {
         return ClassicTypeOps.getArgument(type, index);
      }
      return null;
   }

   @Override
   public boolean isAnyConstructor(ConstructorMarker constructor) {
      return ClassicTypeOps.isAnyConstructor(constructor);
   }

   @Override
   public SimpleTypeModel lowerBound(FlexibleTypeModel type) {
      return ClassicTypeOps.lowerBound(type);
   }

   @Override
   public TypeProjectionModel getArgument(TypeModelMarker type, int index) {
      return ClassicTypeOps.getArgument(type, index);
   }

   @Override
   public SimpleTypeModel upperBound(FlexibleTypeModel type) {
      return ClassicTypeOps.upperBound(type);
   }

   @Override
   public boolean isFlexibleWithDifferentTypeConstructors(TypeModelMarker type) {
      type.getClass();
      // For a type that is not flexible, both constructors are taken from the same simple type.
      return !Equality.areEqual(ClassicTypeOps.typeConstructor(lowerBoundIfFlexible(type)), ClassicTypeOps.typeConstructor(upperBoundIfFlexible(type)));
   }

   @Override
   public SimpleTypeModel lowerBoundIfFlexible(TypeModelMarker type) {
      // Mirrors upperBoundIfFlexible with the lower bound; a type that is neither flexible nor
      // simple fails at the null check.
      type.getClass();
      FlexibleTypeModel flexible = ClassicTypeOps.asFlexibleType(type);
      if (flexible != null) {
         SimpleTypeModel lower = ClassicTypeOps.lowerBound(flexible);
         if (lower != null) {
            return lower;
         }
      }
      SimpleTypeModel simple = ClassicTypeOps.asSimpleType(type);
      simple.getClass();
      return simple;
   }

   @Override
   public boolean isMarkedNullable(TypeModelMarker type) {
      return ClassicTypeOps.isMarkedNullable(type);
   }

   @Override
   public UnwrappedTypeModel lowerType(CapturedTypeModelMarker type) {
      return ClassicTypeOps.lowerType(type);
   }

   /**
    * Collects the qualified names of the existing annotations into a set, then looks up the name
    * of each added annotation in it; neither group is changed.
    */
   public void checkRepeatedAnnotations(AnnotationGroup existing, AnnotationGroup added) {
      HashSet names = new HashSet<>();
      Iterator iterator = existing.iterator();
      while (iterator.hasNext()) {
         names.add(((AnnotationModel) iterator.next()).qualifiedName());
      }
      Iterator addedIterator = added.iterator();
      while (addedIterator.hasNext()) {
         names.contains(((AnnotationModel) addedIterator.next()).qualifiedName());
      }
   }

   @Override
   public Collection supertypes(ConstructorMarker constructor) {
      return ClassicTypeOps.supertypes(constructor);
   }

   /**
    * Does nothing, whatever type and constructor are passed.
    */
   @Override
   public void visitConstructor(RigidTypeModelMarker type, ConstructorMarker constructor) {}

   @Override
   public boolean isInlineClassConstructor(ConstructorMarker constructor) {
      return ClassicTypeOps.isInlineClassConstructor(constructor);
   }

   @Override
   public ArgumentListMarker asArgumentList(RigidTypeModelMarker type) {
      return ClassicTypeOps.asArgumentList(type);
   }

   @Override
   public SimpleTypeModel flexibleLowerBound(FlexibleTypeModel type) {
      return ClassicTypeOps.lowerBound(type);
   }

   /**
    * Passes this context along, so the flexible type is built through the same context that serves
    * the other queries.
    */
   @Override
   public UnwrappedTypeModel createFlexibleType(SimpleTypeModelMarker lower, SimpleTypeModelMarker upper) {
      return ClassicTypeOps.createFlexibleType(this, lower, upper);
   }
}
