/*
 * Passes the message and condition to Checks.checkState unchanged.
 */
package unnamed;

public final class StateChecks {
    private StateChecks() {
    }

    public static void check(String message, boolean ok) {
        Checks.checkState(message, ok);
    }
}
