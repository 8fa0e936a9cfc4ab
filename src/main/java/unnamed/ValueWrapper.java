/*
 * Wraps one value; unwrap returns that same public final field.
 */
package unnamed;

public class ValueWrapper {
    public final Object value;

    public ValueWrapper(Object value) {
        this.value = value;
    }

    public Object unwrap() {
        return value;
    }
}
