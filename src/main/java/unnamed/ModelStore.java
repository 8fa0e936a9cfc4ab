/*
 * Holds models in a LinkedHashMap, so iteration follows the order in which keys were first added.
 */
package unnamed;

import java.util.LinkedHashMap;

/** Models by key. */
public class ModelStore {
    public final LinkedHashMap models = new LinkedHashMap();
}
