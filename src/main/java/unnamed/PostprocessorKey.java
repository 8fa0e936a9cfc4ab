/*
 * An empty marker interface declaring no members.
 */
package unnamed;

public interface PostprocessorKey {
}
