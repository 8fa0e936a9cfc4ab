/*
 * Wraps another converter so that it accepts absent values. Mode 0 turns null or a null Dynamic
 * into null. Mode 1 keeps an undefined marker apart from defined values, which it wraps. Each mode
 * reports its own wrapper type kind around the inner converter's expected type. The
 * single-argument constructor builds mode 0, and the provider constructor builds mode 1, taking
 * its inner converter from the first type argument.
 */
package unnamed;

import com.facebook.react.bridge.Dynamic;

import expo.modules.kotlin.exception.DynamicCastException;
import expo.modules.kotlin.exception.UnexpectedException;
import expo.modules.kotlin.jni.ExpectedType;
import expo.modules.kotlin.jni.SingleType;

import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class NullableArgConverter implements TypeConverter {
	/**
	 * 0 means nullable and 1 means value-or-undefined; the constructor used fixes the value.
	 */
	public final int mode;
	public final TypeConverter inner;

	/**
	 * Mode 0 is optional only when its inner converter is, and mode 1 is never optional.
	 */
	@Override
	public final boolean isOptional() {
		switch (this.mode) {
			case 0:
				return this.inner.isOptional();
			default:
				return false;
		}
	}

	@Override
	public final Object convert(Object value, ConversionContext context, boolean force) throws DynamicCastException, UnexpectedException, CloneNotSupportedException, IllegalAccessException, InstantiationException, InvocationTargetException, MalformedURLException, ValueMismatchException, ArgumentConversionException, EnumLookupException, ErrorCodeException, RecordConversionException, ArrayConversionException, MissingValueException {
		TypeConverter converter = this.inner;
		switch (this.mode) {
			case 0:
				// Dereferencing context makes a null context fail with NullPointerException before
				// the value is examined.
				context.getClass();
				if (value != null) {
					boolean isDynamic = value instanceof Dynamic;
					if (!isDynamic || !((Dynamic) value).isNull()) {
						// Null and a null Dynamic both become null. A non-Dynamic value skips
						// conversion and passes through unchanged when the inner converter is
						// optional and force is false.
						if (!converter.isOptional() || force || isDynamic) {
							value = converter.convert(value, context, force);
							break;
						}
					} else {
						value = null;
						break;
					}
				} else {
					value = null;
					break;
				}
				// This is reached only when an optional inner converter is bypassed, so the value
				// is returned as it was received.
				break;
			default:
				context.getClass();
				// Undefined stays the shared instance. Anything else, null included, is converted
				// with force false and wrapped in DefinedValue.
				if (value instanceof UndefinedValue) {
					value = UndefinedValue.INSTANCE;
				} else {
					Object converted = converter.convert(value, context, false);
					value = new DefinedValue(converted);
				}
				break;
		}
		return value;
	}

	/**
	 * For example, an inner type T is reported as NULLABLE[T] in mode 0 and as
	 * VALUE_OR_UNDEFINED[T] in mode 1.
	 */
	@Override
	public final ExpectedType getExpectedType() {
		TypeConverter converter = this.inner;
		switch (this.mode) {
			case 0:
				return new ExpectedType(new SingleType(TypeKind.NULLABLE, new ExpectedType[]{converter.getExpectedType()}));
			default:
				return new ExpectedType(new SingleType(TypeKind.VALUE_OR_UNDEFINED, new ExpectedType[]{converter.getExpectedType()}));
		}
	}

	public NullableArgConverter(TypeConverter converter) {
		this.mode = 0;
		this.inner = converter;
	}

	/**
	 * Needs a generic shape with at least one argument. Plain and star shapes give an empty list
	 * and fail the check below, and any other shape fails as an unexpected state.
	 */
	public NullableArgConverter(ConverterProvider provider, ArgumentType argumentType) {
		List arguments;
		this.mode = 1;
		argumentType.getClass();
		TypeShape shape = argumentType.shape;
		if (shape instanceof PlainShape) {
			arguments = Collections.EMPTY_LIST;
		} else if (shape instanceof GenericShape) {
			Iterable iterable = ((GenericShape) shape).arguments;
			ArrayList list = new ArrayList(CollectionSizes.sizeOrDefault(iterable, 10));
			int index = 0;
			for (Object obj : iterable) {
				int next = index + 1;
				// index becomes negative only if it overflows int after Integer.MAX_VALUE
				// arguments.
				if (index >= 0) {
					// Each argument keeps its position, so the first gets index 0, through a
					// provider that links it back to the parent type.
					list.add(new ArgumentType((TypeShape) obj, new ArgumentProvider(argumentType, index, 1)));
					index = next;
				} else {
					ListUtils.indexOverflow();
					throw null;
				}
			}
			arguments = list;
		} else if (!Equality.areEqual(shape, StarShape.INSTANCE)) {
			Failures.unexpectedState();
			throw null;
		} else {
			arguments = Collections.EMPTY_LIST;
		}
		ArgumentType first = (ArgumentType) CollectionUtils.firstOrNull(arguments);
		if (first == null) {
			Checks.fail("The ValueOrUndefined type should contain the argument type.");
			throw null;
		}
		this.inner = provider.converterFor(first);
	}
}
