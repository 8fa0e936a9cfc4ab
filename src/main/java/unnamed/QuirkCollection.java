/*
 * Holds a list of quirk objects and finds one by class.
 */
package unnamed;

import java.util.List;

public class QuirkCollection {
    private final List<?> quirks;

    public QuirkCollection(List<?> quirks) {
        this.quirks = quirks;
    }

    /** The first held quirk of the given class, or null. */
    public <T> T getQuirk(Class<T> type) {
        for (Object quirk : quirks) {
            // isInstance also matches subclasses and never matches null, so a null entry is
            // skipped; the earlier entry wins.
            if (type.isInstance(quirk)) return type.cast(quirk);
        }
        return null;
    }
}
