/*
 * A mutable set that keeps items in first-insertion order, without duplicates.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

public class RequirementSet {
    public Set<Object> items = new LinkedHashSet<>();
}
