/*
 * Holds an insertion-ordered map of extra values that a model factory receives.
 */
package unnamed;

import java.util.LinkedHashMap;

/** Extra values handed to a model factory. */
public abstract class BaseExtras {
    public final LinkedHashMap values = new LinkedHashMap();
}
