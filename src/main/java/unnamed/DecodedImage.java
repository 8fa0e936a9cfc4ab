/*
 * An empty marker interface for a decoded image.
 */
package unnamed;

public interface DecodedImage {
}
