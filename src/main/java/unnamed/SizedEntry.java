/*
 * Wraps one ValueWrapper; the final field keeps the reference from being reassigned.
 */
package unnamed;

public class SizedEntry {
    public final ValueWrapper value;

    public SizedEntry(ValueWrapper value) {
        this.value = value;
    }
}
