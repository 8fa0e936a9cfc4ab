/*
 * Constant holder; the value of NETWORK_ERROR is the same as its name.
 */
package unnamed;

/** Error codes reported to the sync state machine. */
public final class ErrorCodes {
    public static final String NETWORK_ERROR = "NETWORK_ERROR";

    private ErrorCodes() {
    }
}
