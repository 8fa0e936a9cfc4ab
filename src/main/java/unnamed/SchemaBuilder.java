/*
 * Builds nested chains as small immutable lists and collects registered chains in a shared static
 * list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Builds nested schema chains; registered chains are kept in order. */
public final class SchemaBuilder {
    public static final List<Object> REGISTERED = new ArrayList<>();

    private SchemaBuilder() {
    }

    public static Object of(Class type, Object inner) {
        // List.of makes an immutable pair and throws on a null element.
        return List.of(type, inner);
    }

    public static Object withIndex(Object node, int index) {
        return List.of(index, node);
    }

    /**
     * Synchronized on the class, so concurrent registrations do not interleave on the ArrayList.
     */
    public static synchronized void register(Object chain) {
        REGISTERED.add(chain);
    }
}
