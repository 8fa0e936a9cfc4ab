/*
 * Handle to an image resource that close releases.
 */
package unnamed;

public interface ImageHandle {
    void close();
}
