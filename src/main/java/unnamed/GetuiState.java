/*
 * Every field is volatile, so a write by one component is seen by the next read on another thread
 * without locking.
 */
package unnamed;

import com.facebook.react.bridge.ReactApplicationContext;

/** Push state shared by the push module and the intent service. */
public final class GetuiState {
    /** The context push events are emitted to; null while no push module lives. */
    public static volatile ReactApplicationContext reactContext;
    /** The last client id the push SDK delivered. */
    public static volatile String clientId;

    private GetuiState() {
    }
}
