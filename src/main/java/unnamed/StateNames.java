/*
 * Renders an enum as text; String.valueOf turns null into "null".
 */
package unnamed;

public final class StateNames {
    private StateNames() {
    }

    public static String nameOf(Enum<?> value) {
        return String.valueOf(value);
    }
}
