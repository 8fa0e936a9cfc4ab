/*
 * Holds a work item's requirements in a LinkedHashSet, keeping insertion order and dropping
 * duplicates.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

public class WorkStrategy {
    /** The requirements the work runs under, as a kind 9 DispatchTask last merged them. */
    public Set<Object> requirements = new LinkedHashSet<>();
}
