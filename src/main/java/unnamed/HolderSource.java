/*
 * Marker interface for holder sources that declares no methods.
 */
package unnamed;

public interface HolderSource {}
