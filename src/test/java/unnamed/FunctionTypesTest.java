/*
 * Verifies helpers that build and read Kotlin function types. The create helper builds one with an
 * optional receiver, the given list of types (A and B), one further parameter C and the return
 * type Ret. The reader tests then check arity, parameter lists, the receiver, suspend detection
 * and function kinds. Further tests cover parameter-name annotations, the captured type
 * constructor and TypeKey equality.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.FunctionTypeUtils.*;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class FunctionTypesTest {
   private final KotlinBuiltIns builtIns = new KotlinBuiltIns();
   private final SimpleType a = type("A"), b = type("B"), c = type("C"), recv = type("Recv"), ret = type("Ret");
   private final SimpleType f = create(recv, List.of(a, b), false), suspend = create(recv, List.of(a, b), true);

   SimpleType type(String name) {
      return new SimpleType(AnnotationConstants.EMPTY, new ClassDescriptor(new ClassId(new FqName(""), new FqName(name), false), builtIns), List.of(), false);
   }

   SimpleType create(KotlinType receiver, List parameters, boolean suspend) {
      return createFunctionType(builtIns, AnnotationConstants.EMPTY, receiver, parameters, new ArrayList<>(List.of(c)), ret, suspend);
   }

   @Test
   public void createsFunctionTypes() {
      assertEquals("kotlin.Function4", f.getConstructor().toString());
      // Type arguments are ordered as the given list, then the receiver, then the further
      // parameters, then the return type, which together make Function4.
      assertEquals("[A, B, Recv, C, Ret]", f.getArguments().toString());
      assertNotNull(f.getAnnotations().findAnnotation(StandardNames.EXTENSION_FUNCTION_ANNOTATION));
      assertEquals(2, getArity(f));
      assertEquals("kotlin.coroutines.SuspendFunction4", suspend.getConstructor().toString());
      // Reusing f's annotations keeps the arity at 2 although only one type is passed, so arity is
      // read from the annotations, not counted. The annotation count stays 2, so the extension
      // annotation is not added twice.
      SimpleType again = createFunctionType(builtIns, f.getAnnotations(), recv, List.of(a), new ArrayList<>(), ret, false);
      assertEquals(2, kotlin.collections.CollectionsKt.count(again.getAnnotations()));
      assertEquals(2, getArity(again));
      SimpleType plain = create(null, List.of(), false);
      // With no receiver and an empty list, only C remains as input, giving Function1 with the
      // EMPTY annotations untouched.
      assertEquals("kotlin.Function1", plain.getConstructor().toString());
      assertSame(AnnotationConstants.EMPTY, plain.getAnnotations());
   }

   @Test
   public void readsFunctionTypes() {
      // A plain class type reports arity 0 and has no value parameter types.
      assertEquals(0, getArity(a));
      assertEquals(List.of(a, b), getValueParameterTypes(f));
      assertEquals(List.of(), getValueParameterTypes(a));
      assertSame(recv, getExtensionReceiverType(f));
      assertNull(getExtensionReceiverType(create(null, List.of(a), false)));
      // getRegularParameters returns only the further parameter C, whether or not a receiver is
      // present.
      assertEquals("[C]", getRegularParameters(f).toString());
      assertEquals("[C]", getRegularParameters(create(null, List.of(a), false)).toString());
      assertFalse(isSuspendFunctionType(f));
      assertTrue(isSuspendFunctionType(suspend));
      // A captured constructor is not a class descriptor, so it is never a suspend function type.
      assertFalse(isSuspendFunctionType(new SimpleType(null, new CapturedTypeConstructor(new TypeProjectionImpl(a)), List.of(), false)));
      assertEquals("Function", getFunctionKind((ClassDescriptor) f.getConstructor()).classNamePrefix);
      assertSame(SuspendFunctionKind.INSTANCE, getFunctionKind((ClassDescriptor) suspend.getConstructor()));
      // A non-function class such as String has no function kind.
      assertNull(getFunctionKind(builtIns.getBuiltInClass("String")));
   }

   SimpleType named(ConstantValue value) {
      AnnotationDescriptor name = new BuiltInAnnotationDescriptor(builtIns, StandardNames.PARAMETER_NAME_ANNOTATION, Map.of(Name.identifier("name"), value));
      return new SimpleType(new AnnotationsList(List.of(name)), a.getConstructor(), List.of(), false);
   }

   @Test
   public void readsParameterNames() {
      // Only a String value that forms a single identifier becomes a Name; "a.b", an int value or
      // a missing annotation give null.
      assertEquals(Name.identifier("count"), getParameterName(named(new StringValue("count"))));
      assertNull(getParameterName(named(new StringValue("a.b"))));
      assertNull(getParameterName(named(new IntValue(1))));
      assertNull(getParameterName(a));
   }

   @Test
   public void capturedTypeConstructor() {
      CapturedTypeConstructor out = new CapturedTypeConstructor(new TypeProjectionImpl(Variance.OUT_VARIANCE, a));
      // An out projection's supertype is its own type, while an in projection falls back to Any?.
      assertEquals(List.of(a), out.getSupertypes());
      assertEquals("[kotlin.Any?]", new CapturedTypeConstructor(new TypeProjectionImpl(Variance.IN_VARIANCE, a)).getSupertypes().toString());
      assertSame(builtIns, out.getBuiltIns());
      assertEquals("CapturedTypeConstructor(out A)", out.toString());
      assertThrows(NullPointerException.class, () -> new CapturedTypeConstructor(null));
   }

   static TypeKey key(Type type, Collection annotations) {
      return new TypeKey() {
         public Type getJavaType() { return type; }

         public Collection getAnnotations() { return annotations; }
      };
   }

   @Test
   public void typeKeys() {
      Annotation functional = new Annotation(Runnable.class.getAnnotation(FunctionalInterface.class));
      TypeKey first = key(String.class, List.of(functional));
      // Equality and the hash code depend only on the Java type, ignoring annotations.
      assertEquals(first, key(String.class, List.of()));
      assertEquals(String.class.hashCode(), first.hashCode());
      assertEquals(first.getClass().getName() + ": class java.lang.String", first.toString());
      // Annotations are matched by fully qualified name, and a null name throws.
      assertSame(functional, first.findAnnotation(new FqName("java.lang.FunctionalInterface")));
      assertNull(first.findAnnotation(new FqName("java.lang.Deprecated")));
      assertThrows(NullPointerException.class, () -> first.findAnnotation(null));
   }
}
