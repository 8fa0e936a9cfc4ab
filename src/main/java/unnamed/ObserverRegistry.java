/*
 * Maps each ValueObserver to an associated value in an unordered HashMap.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class ObserverRegistry {
    public final Map<ValueObserver, Object> observers = new HashMap<>();
}
