/*
 * Interface for a converter that also reports the type it produces.
 */
package unnamed;

/** Converts a value into the bridge type named by getReturnType(). */
public interface ArrayConverter {
   Object convert(Object value);

   ConvertedType getReturnType();
}
