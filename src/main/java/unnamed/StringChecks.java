/*
 * Treats null, empty and whitespace strings alike: "  " trims to empty.
 */
package unnamed;

/** String checks on values from JS. */
public final class StringChecks {
    private StringChecks() {
    }

    /** True for null, empty or whitespace-only. */
    public static boolean isMissing(String value) {
        return value == null || value.trim().isEmpty();
    }
}
