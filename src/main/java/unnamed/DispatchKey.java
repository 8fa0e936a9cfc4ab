/*
 * Key object passed to KeyDispatcher.dispatch; it carries no state.
 */
package unnamed;

public class DispatchKey {
}
