/*
 * Chains are immutable two-element lists with a type or tag first and the inner value second; the
 * record and entry builders produce the same shape. install appends under the class lock, so
 * concurrent installs are kept one at a time in list order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Builds nested type chains of records and entries; installed chains are kept in order. */
public final class TypeChains {
    public static final List<Object> INSTALLED = new ArrayList<>();

    private TypeChains() {
    }

    public static Object chainRecord(Class type, Object inner) {
        // List.of throws NullPointerException for a null inner value, so every link must be
        // non-null.
        return List.of(type, inner);
    }

    public static Object chainEntry(Class type, Object inner) {
        return List.of(type, inner);
    }

    public static Object tagRecord(Object chain, int tag) {
        return List.of(tag, chain);
    }

    public static Object tagEntry(Object chain, int tag) {
        return List.of(tag, chain);
    }

    public static synchronized void install(Object chain) {
        INSTALLED.add(chain);
    }
}
