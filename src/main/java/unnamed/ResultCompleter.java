/*
 * Finishes an operation with a value, or fails it with a Throwable.
 */
package unnamed;

public interface ResultCompleter {
    void fail(Throwable error);

    void complete(Object value);
}
