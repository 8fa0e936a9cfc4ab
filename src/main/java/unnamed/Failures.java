/*
 * report only logs the error, with its stack trace, at error level; every other helper throws.
 */
package unnamed;

import android.util.Log;

/**
 * Shared failure helpers: the throwing ones never return normally.
 */
public final class Failures {
    private Failures() {
    }

    /** Reports a failure that the caller recovers from. */
    public static void report(Throwable error) {
        Log.e("Failures", "Reported failure", error);
    }

    public static void unexpectedState() {
        throw new kotlin.NoWhenBranchMatchedException();
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void fail(Object subject, String message) {
        // The subject is appended after the message; for example, fail(3, "bad index ") gives "bad
        // index 3".
        throw new IllegalStateException(message + subject);
    }

    public static void failAppending(StringBuilder builder, Object value) {
        // The message is the builder's text, a comma and the value; for example, "a" and 5 give
        // "a, 5". The builder itself is also modified.
        throw new IllegalStateException(builder.append(", ").append(value).toString());
    }
}
