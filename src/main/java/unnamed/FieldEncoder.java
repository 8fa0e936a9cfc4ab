/*
 * Writes one value into a target object.
 */
package unnamed;

public interface FieldEncoder {
    void apply(Object target, Object value);
}
