/*
 * Callbacks for creating an alternate node callback and for reset.
 */
package unnamed;

public interface StateListener {
    NodeCallback createAlternate(NodeEdge edge, NamedNode node);

    void onReset();
}
