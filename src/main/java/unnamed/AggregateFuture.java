/*
 * Holds a FutureCompleter in a mutable public field; it has no behavior.
 */
package unnamed;

public class AggregateFuture {
    public FutureCompleter completer;
}
