/*
 * Holds only an int kind, fixed at construction.
 */
package unnamed;

public class CodeAction {
    public final int kind;

    public CodeAction(int kind) {
        this.kind = kind;
    }
}
