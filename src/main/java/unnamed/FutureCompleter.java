/*
 * Stateless completer handed to FutureResolver.setFutureResult.
 */
package unnamed;

public class FutureCompleter {
}
