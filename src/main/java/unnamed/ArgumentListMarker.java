/*
 * Empty marker interface; ArgumentListModel implements it.
 */
package unnamed;

public interface ArgumentListMarker {
}
