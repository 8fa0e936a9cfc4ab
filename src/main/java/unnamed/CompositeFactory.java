/*
 * Merges sources into one: none gives an empty source, a single one is returned unchanged, and
 * more are wrapped in a composite.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public abstract class CompositeFactory {

    public static Source combine(Source... sources) {
        List list = Arrays.asList(sources);
        if (list.isEmpty()) {
            return new EmptySource();
        }
        if (list.size() == 1) {
            return (Source) list.get(0);
        }
        return new CompositeSource(list);
    }
}
