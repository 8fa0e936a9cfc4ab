/*
 * A source of a value that callers read by polling current().
 */
package unnamed;

/** current() is a ValueWrapper, or null while no value is set. */
public interface LiveValue {
    Object current();
}
