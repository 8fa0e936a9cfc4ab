/*
 * Small list helpers that follow the Kotlin collection rules. zip truncates to the shorter list,
 * and single demands exactly one element.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/** Collection helpers with the Kotlin collection rules. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static int collectionSizeOrDefault(Iterable iterable, int defaultSize) {
        // A List of 3 elements gives 3, and a plain Iterable gives defaultSize.
        return CollectionSizes.sizeOrDefault(iterable, defaultSize);
    }

    public static Object firstOrNull(List list) {
        // Returns null both for an empty list and for a list whose first element is null.
        return list.isEmpty() ? null : list.get(0);
    }

    public static List zip(List first, List second) {
        // Pairs up to the shorter length: lists of 3 and 5 elements give 3 pairs, and the
        // remaining 2 elements are dropped.
        int size = Math.min(first.size(), second.size());
        List<Pair> pairs = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            pairs.add(new Pair(first.get(i), second.get(i)));
        }
        return pairs;
    }

    public static Object single(List list) {
        // An empty list throws NoSuchElementException and two or more elements throw
        // IllegalArgumentException, so callers can tell the two cases apart.
        if (list.isEmpty()) {
            throw new java.util.NoSuchElementException("List is empty.");
        }
        if (list.size() > 1) {
            throw new IllegalArgumentException("List has more than one element.");
        }
        return list.get(0);
    }
}
