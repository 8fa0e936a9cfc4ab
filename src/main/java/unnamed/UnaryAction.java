/*
 * Callback taking one untyped value and returning nothing.
 */
package unnamed;

public interface UnaryAction {
    void invoke(Object value);
}
