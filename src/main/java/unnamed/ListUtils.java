/*
 * Static helpers that return read-only lists, plus helpers that always throw ArithmeticException
 * for index overflow.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Small list factories and the index-overflow failure. */
public final class ListUtils {
    private ListUtils() {
    }

    public static List listOfAll(Object[] items) {
        // The array is cloned first, so later writes to the caller's array do not reach the
        // returned list; null items are kept.
        return Collections.unmodifiableList(Arrays.asList(items.clone()));
    }

    public static List listOf(Object item) {
        return Collections.singletonList(item);
    }

    public static void indexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    /**
     * Never returns normally, since indexOverflow always throws.
     */
    public static void throwIndexOverflow() {
        indexOverflow();
    }
}
