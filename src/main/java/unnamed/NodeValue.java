/*
 * An empty class; instances are passed when a node releases its value.
 */
package unnamed;

public class NodeValue {
}
