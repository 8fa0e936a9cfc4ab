/*
 * Sets a future's result through the given completer and returns an object.
 */
package unnamed;

public interface FutureResolver {
    Object setFutureResult(FutureCompleter completer);
}
