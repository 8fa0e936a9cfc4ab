/*
 * Checks NullableArgConverter in two modes. When wrapping an existing converter, a null or
 * null-Dynamic input short-circuits to null. When built from a factory and a ValueOrUndefined
 * argument type, the inner converter is made for the first type argument and undefined passes
 * through unchanged. The inner() stub echoes the value and the force flag, so asserts can tell
 * whether it ran and with what flag.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.facebook.react.bridge.Dynamic;
import expo.modules.kotlin.jni.ExpectedType;
import expo.modules.kotlin.jni.SingleType;
import java.util.List;
import kotlin.NoWhenBranchMatchedException;
import org.junit.Test;

public class NullableArgConverterTest {
    static final ExpectedType INNER_TYPE = new ExpectedType();
    static final ConversionContext CTX = new ConversionContext() { };

    static TypeConverter inner(boolean optional) {
        return new TypeConverter() {
            public boolean isOptional() {
                return optional;
            }

            public Object convert(Object value, ConversionContext context, boolean force) {
                // Concatenating value and force lets each assert see both what was converted and
                // whether conversion was forced.
                return "c:" + value + force;
            }

            public ExpectedType getExpectedType() {
                return INNER_TYPE;
            }
        };
    }

    @Test
    public void nullablePassesNullAndConvertsValues() throws Exception {
        NullableArgConverter optional = new NullableArgConverter(inner(true));
        Dynamic nullDynamic = mock(Dynamic.class);
        when(nullDynamic.isNull()).thenReturn(true);
        Dynamic dynamic = mock(Dynamic.class);
        assertNull(optional.convert(null, CTX, true));
        assertNull(optional.convert(nullDynamic, CTX, true));
        // An optional inner converter is skipped for a non-Dynamic value when force is false, and
        // the value comes back as-is. Forced calls and Dynamic values go through it.
        assertEquals("x", optional.convert("x", CTX, false));
        assertEquals("c:xtrue", optional.convert("x", CTX, true));
        assertEquals("c:" + dynamic + "false", optional.convert(dynamic, CTX, false));
        // A non-optional inner converter runs even without force.
        assertEquals("c:xfalse", new NullableArgConverter(inner(false)).convert("x", CTX, false));
        // A null context is rejected even before the inner converter is reached.
        assertThrows(NullPointerException.class, () -> optional.convert("x", null, false));
        // The expected type is a single NULLABLE entry whose only parameter is the inner
        // converter's expected type.
        SingleType type = optional.getExpectedType().possibleTypes[0];
        assertSame(TypeKind.NULLABLE, type.expectedCppType);
        assertSame(INNER_TYPE, type.parameterTypes[0]);
    }

    @Test
    public void valueOrUndefinedUsesFirstTypeArgument() throws Exception {
        TypeShape first = new PlainShape();
        ArgumentType argument = new ArgumentType(new GenericShape(List.of(first, StarShape.INSTANCE)), null);
        ArgumentType[] seen = new ArgumentType[1];
        NullableArgConverter c = new NullableArgConverter(t -> {
            seen[0] = t;
            return inner(true);
        }, argument);
        // The factory gets an ArgumentType for the first type argument, whose provider points back
        // to the outer argument at index 0.
        assertSame(first, seen[0].shape);
        assertSame(argument, seen[0].provider.parent);
        assertEquals(0, seen[0].provider.index);
        assertSame(UndefinedValue.INSTANCE, c.convert(UndefinedValue.INSTANCE, CTX, true));
        // A null input is wrapped in DefinedValue, and the inner converter runs with force false
        // even though true was passed.
        assertEquals("c:nullfalse", ((DefinedValue) c.convert(null, CTX, true)).value);
        assertSame(TypeKind.VALUE_OR_UNDEFINED, c.getExpectedType().possibleTypes[0].expectedCppType);
        // A plain shape, a star or a generic with no arguments all lack a usable type argument and
        // are rejected with this message.
        for (TypeShape shape : new TypeShape[] {new PlainShape(), StarShape.INSTANCE, new GenericShape(List.of())}) {
            assertEquals("The ValueOrUndefined type should contain the argument type.", assertThrows(IllegalArgumentException.class,
                    () -> new NullableArgConverter(t -> null, new ArgumentType(shape, null))).getMessage());
        }
        // A null shape matches no branch at all.
        assertThrows(NoWhenBranchMatchedException.class, () -> new NullableArgConverter(t -> null, new ArgumentType(null, null)));
    }
}
