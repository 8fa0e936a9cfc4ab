/*
 * Callbacks for node events, child-callback creation, transitions along an edge, value release and
 * reset.
 */
package unnamed;

public interface NodeCallback {
    void onEvent(NamedNode node, Object event);

    ChildCallback createChildCallback(NamedNode node);

    void onTransition(NamedNode from, NodeEdge edge, NamedNode to);

    void onRelease(NamedNode node, NodeValue value);

    void onReset();
}
