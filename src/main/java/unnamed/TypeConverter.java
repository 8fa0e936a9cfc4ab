/*
 * Converts one JS argument into a native value and reports the ExpectedType the conversion
 * accepts. convert declares each failure a conversion may raise as its own checked exception, so
 * every caller must catch or rethrow the whole list. Converters differ only in how they implement
 * these three calls.
 */
package unnamed;

import expo.modules.kotlin.exception.DynamicCastException;
import expo.modules.kotlin.exception.UnexpectedException;
import expo.modules.kotlin.jni.ExpectedType;

import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;

/** Converts a JS argument to a native value. */
public interface TypeConverter {
    /** True when a value may pass without conversion. */
    boolean isOptional();

    Object convert(Object value, ConversionContext context, boolean force) throws DynamicCastException, UnexpectedException, CloneNotSupportedException, IllegalAccessException, InstantiationException, InvocationTargetException, MalformedURLException, ValueMismatchException, ArgumentConversionException, EnumLookupException, ErrorCodeException, RecordConversionException, ArrayConversionException, MissingValueException;

    ExpectedType getExpectedType();
}
