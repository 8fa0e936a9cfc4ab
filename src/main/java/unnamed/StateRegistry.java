/*
 * The insertion-ordered set keeps each model once, in the order it was attached.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/** The models attached for saved state. */
public final class StateRegistry {
    public final Set<Object> attached = new LinkedHashSet<>();
}
