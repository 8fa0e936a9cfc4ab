/*
 * Tests the type-model side of TypeSystemBridge. This covers alias expansion with substitution,
 * nullability, variance, star projections, nested aliases, recursion detection and the depth
 * limit, plus attribute merging, intersection, flexible and definitely-not-null types, and
 * argument access. The fixtures are List with an out parameter E, the simple types String, A and
 * B, a nullable B, and a flexible B..B?. The alias helpers bind the single parameter T, and exp
 * maps T to the given argument.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.TypeAttributeSet.EMPTY;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class TypeModelTest {
   private final TypeSystemBridge tsb = TypeSystemBridge.FIRST;
   private final TypeParameterModel e = new TypeParameterModel("E", VarianceKind.OUT_VARIANCE, null);
   private final TypeParameterModel tp = new TypeParameterModel("T", null, null);
   private final TypeConstructorModel list = new TypeConstructorModel(new ClassifierModel("List", false, false), List.of(e));
   private final SimpleTypeModel string = t(con("String"), false), a = t(con("A"), false), b = t(con("B"), false);
   /**
    * bq is B marked nullable, so fl is flexible only in nullability.
    */
   private final SimpleTypeModel bq = TypeFunctions.makeNullableAsSpecified(b, true);
   private final FlexibleTypeModel fl = new FlexibleTypeModel(b, bq);

   static TypeConstructorModel con(String name) {
      return new TypeConstructorModel(new ClassifierModel(name, true, false), List.of());
   }

   static SimpleTypeModel t(TypeConstructorModel c, boolean nullable, TypeProjectionModel... args) {
      return new SimpleTypeModel(TypeSystemBridge.FIRST, EMPTY, c, List.of(args), nullable);
   }

   static ProjectionModel p(TypeModel type) {
      return new ProjectionModel(type, VarianceKind.INVARIANT);
   }

   SimpleTypeModel useT(boolean nullable) {
      return t(new TypeConstructorModel(tp, List.of()), nullable);
   }

   TypeAliasModel alias(String name, SimpleTypeModel expanded) {
      TypeAliasModel alias = new TypeAliasModel(name, List.of(tp));
      alias.expandedType = expanded;
      return alias;
   }

   AliasExpansion exp(TypeAliasModel alias, TypeProjectionModel arg) {
      return new AliasExpansion(null, alias, List.of(arg), Map.of(tp, arg));
   }

   /** The expansion of alias<arg>, and its abbreviation. */
   String expand(TypeAliasModel alias, TypeProjectionModel arg) {
      // Depth 0 and a final flag of true keep the abbreviation. A nullability flag of false leaves
      // the outer type as declared.
      SimpleTypeModel r = tsb.expandRecursively(exp(alias, arg), EMPTY, false, 0, true);
      return r + " / " + r.abbreviation;
   }

   static TypeAttributeSet annotated(AnnotationModel annotation) {
      return AttributeRegistry.create(List.of(new AnnotationsAttribute(new AnnotationGroup(List.of(annotation)))));
   }

   @Test
   public void expandsTypeAliases() {
      TypeAliasModel l = alias("L", t(list, false, p(useT(true))));
      // L stands for List<T?>, so substituting String gives List<String?> and records L<String> as
      // the abbreviation.
      assertEquals("List<String?> / L<String>", expand(l, p(string)));
      // A nullability flag of true marks the result nullable, and a final flag of false drops the
      // abbreviation.
      SimpleTypeModel r = tsb.expandRecursively(exp(l, p(string)), EMPTY, true, 0, false);
      assertEquals("List<String?>? / null", r + " / " + r.abbreviation);
      // Substitution alone gives the substituted body with nothing added.
      assertEquals("List<String?>", tsb.substituteArguments(l.expandedType, exp(l, p(string)), 0).toString());
      TypeAliasModel o = alias("O", t(list, false, new ProjectionModel(useT(false), VarianceKind.OUT_VARIANCE)));
      // The out projection written in the alias body survives substitution.
      assertEquals("List<out String> / O<String>", expand(o, p(string)));
      // A star argument turns the use of T into a star projection.
      assertEquals("List<*> / L<*>", expand(l, TypeFunctions.starProjection(tp)));
      // M expands through L, so the body comes from L, while the abbreviation names only the
      // outermost alias, M<Int>.
      assertEquals("List<Int?> / M<Int>", expand(alias("M", t(l.typeConstructor, false, p(useT(false)))), p(t(con("Int"), false))));
   }

   @Test
   public void recursiveAliasesGiveErrorTypes() {
      TypeAliasModel rec = alias("R", null), self = alias("S", null);
      // R's body refers to R itself, which becomes an error type inside List instead of recursing
      // forever.
      rec.expandedType = t(list, false, p(t(rec.typeConstructor, false)));
      assertEquals("List<Recursive type alias: R> / R<String>", expand(rec, p(string)));
      // Depth 101 is beyond the allowed limit, and the message names the alias.
      Exception ex = assertThrows(IllegalStateException.class, () -> tsb.expandTypeProjection(p(string), exp(rec, p(string)), null, 101));
      assertEquals("Too deep recursion while expanding type alias R", ex.getMessage());
      self.expandedType = t(self.typeConstructor, false);
      // When the whole alias body is the alias itself, the result is a bare error type: the given
      // attributes, the nullable flag and the abbreviation are all dropped.
      SimpleTypeModel err = tsb.expandRecursively(exp(self, p(string)), annotated(() -> null), true, 0, true);
      assertEquals("Recursive type alias: S", err.toString());
      assertTrue(err.getAttributes().isEmpty() && !err.nullable && err.abbreviation == null);
   }

   @Test
   public void mergesAttributes() {
      AnnotationModel annA = () -> new FqName("A"), annB = () -> new FqName("B");
      TypeAliasModel l = alias("L", new SimpleTypeModel(tsb, annotated(annB), list, List.of(p(useT(true))), false));
      SimpleTypeModel r = tsb.expandRecursively(exp(l, p(string)), annotated(annA), false, 0, true);
      // The call-site annotation comes first and the alias body's annotation follows. With EMPTY
      // call-site attributes, only the body's annotation remains.
      assertEquals(List.of(annA, annB), r.getAnnotations().annotations);
      assertEquals(List.of(annB), tsb.expandRecursively(exp(l, p(string)), EMPTY, false, 0, true).getAnnotations().annotations);
   }

   static ArrayList<Object> ts(Object... types) {
      return new ArrayList<>(List.of(types));
   }

   @Test
   public void intersectsTypes() {
      Exception ex = assertThrows(IllegalStateException.class, () -> tsb.intersectTypes(ts()));
      assertEquals("Expected some types", ex.getMessage());
      // A single type is returned unchanged rather than wrapped.
      assertSame(a, tsb.intersectTypes(ts(a)));
      UnwrappedTypeModel ab = tsb.intersectTypes(ts(a, b));
      // Two types produce a constructor listing them as supertypes in order, and that constructor
      // is not denotable.
      assertEquals(List.of(a, b), ab.getConstructor().supertypes);
      assertFalse(tsb.isDenotable(ab.getConstructor()));
      FlexibleTypeModel f = (FlexibleTypeModel) tsb.intersectTypes(ts(a, fl));
      // With a flexible member, the result is flexible: A is intersected with the lower bound B
      // and, separately, with the upper bound B?.
      assertEquals("[A, B] [A, B?]", f.lowerBound.getConstructor() + " " + f.upperBound.getConstructor());
      SimpleTypeModel err = ErrorTypeFactory.createErrorType(ErrorKind.RECURSIVE_TYPE_ALIAS, "X");
      // Any error type among the members turns the result into an error type naming all members.
      assertEquals("Intersection of error types: [A, Recursive type alias: X]", tsb.intersectTypes(ts(a, err)).toString());
   }

   @Test
   public void flexibleAndNullableTypes() {
      assertSame(b, tsb.lowerBoundIfFlexible(fl));
      assertSame(bq, tsb.upperBoundIfFlexible(fl));
      // fl has flexible nullability because its bounds differ only in nullability.
      assertTrue(tsb.hasFlexibleNullability(fl) && !tsb.hasFlexibleNullability(a));
      assertFalse(tsb.isFlexibleWithDifferentTypeConstructors(fl));
      // Bounds A and B? have different constructors.
      assertTrue(tsb.isFlexibleWithDifferentTypeConstructors(new FlexibleTypeModel(a, bq)));
      assertSame(b.getConstructor(), tsb.typeConstructorOf(fl));
      SimpleTypeModel nothing = t(con("Nothing"), false);
      // A nullable Nothing is no longer considered Nothing.
      assertTrue(tsb.isNothing(nothing) && !tsb.isNothing(tsb.makeNullable(nothing)) && !tsb.isNothing(a));
      assertEquals("A?", tsb.toNullable(a).toString());
      // A flexible type is already nullable at its upper bound, so toNullable returns it
      // unchanged.
      assertSame(fl, tsb.toNullable(fl));
      // A nullable use of T becomes a definitely-not-null wrapper whose original is kept for
      // unwrapping.
      NotNullTypeModel dnn = (NotNullTypeModel) tsb.makeDefinitelyNotNullOrNotNull(useT(true));
      assertTrue(tsb.isDefinitelyNotNullType(dnn) && !tsb.isDefinitelyNotNullType(a));
      assertTrue(tsb.originalIfDefinitelyNotNull(dnn) == dnn.original && tsb.originalIfDefinitelyNotNull(a) == a);
      LegacyCapturedType captured = new LegacyCapturedType(new CapturedConstructorModel(p(a)), CaptureStatusKind.FOR_SUBTYPING, null, false);
      // A captured type is still recognised when wrapped in a not-null type.
      assertTrue(tsb.isCapturedType(new NotNullTypeModel(captured)) && !tsb.isCapturedType(a));
   }

   @Test
   public void argumentsAndVariance() {
      SimpleTypeModel listA = t(list, false, p(a));
      assertSame(a, tsb.getArgumentOrNull(listA, 0).getType());
      // Indexes past the end or below zero give null instead of throwing.
      assertNull(tsb.getArgumentOrNull(listA, 1));
      assertNull(tsb.getArgumentOrNull(listA, -1));
      ArgumentListModel args = new ArgumentListModel();
      args.addAll(List.of(p(a), p(b)));
      // A list type with one argument plus a two-element argument list gives 1 + 2 = 3.
      assertEquals(3, tsb.argumentListSize(listA) + tsb.argumentListSize(args));
      assertSame(args.get(1), tsb.argumentAt(args, 1));
      Exception ex = assertThrows(IllegalStateException.class, () -> tsb.argumentListSize(new ArgumentListMarker() {}));
      // An unrecognised list marker fails, and the message includes the marker and its class.
      assertTrue(ex.getMessage().matches("unknown type argument list type: .+, class unnamed.TypeModelTest.*"));
      // tp has no variance, so asking for it fails with NullPointerException.
      assertThrows(NullPointerException.class, () -> tsb.parameterVariance(tp));
   }
}
