/*
 * Starts with the entries of another extras object's values, copied at construction time.
 */
package unnamed;

public final class ExtrasMap extends BaseExtras {
    public ExtrasMap(BaseExtras initial) {
        values.putAll(initial.values);
    }
}
