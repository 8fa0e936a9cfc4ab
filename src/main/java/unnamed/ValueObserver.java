/*
 * Callback invoked with each value an observed source produces.
 */
package unnamed;

public interface ValueObserver {
    void onValue(Object value);
}
