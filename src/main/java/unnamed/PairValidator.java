/*
 * Checks a value against a target and returns nothing.
 */
package unnamed;

public interface PairValidator {
    void validate(Object value, Object target);
}
