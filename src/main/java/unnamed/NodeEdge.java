/*
 * An empty class; instances are passed as the edge in node transitions.
 */
package unnamed;

public class NodeEdge {
}
