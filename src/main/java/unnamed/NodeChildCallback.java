/*
 * A ChildCallback that only records its parent NodeCallback and an int kind.
 */
package unnamed;

public class NodeChildCallback implements ChildCallback {
    public final NodeCallback parent;
    public final int kind;

    public NodeChildCallback(NodeCallback parent, int kind) {
        this.parent = parent;
        this.kind = kind;
    }
}
