/*
 * Receives keys one at a time through dispatch.
 */
package unnamed;

public interface KeyDispatcher {
    void dispatch(DispatchKey key);
}
