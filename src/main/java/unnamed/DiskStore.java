/*
 * Marker type for disk stores that declares no methods.
 */
package unnamed;

public interface DiskStore {
}
