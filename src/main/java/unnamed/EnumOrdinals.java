/*
 * Static helper that returns an enum constant's zero-based declaration ordinal.
 */
package unnamed;

public final class EnumOrdinals {
    private EnumOrdinals() {
    }

    public static int ordinalOf(Enum<?> value) {
        return value.ordinal();
    }
}
