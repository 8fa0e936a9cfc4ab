/*
 * A node that can report its name as a string.
 */
package unnamed;

public interface NamedNode {
    String getName();
}
