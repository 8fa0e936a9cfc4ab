/*
 * Exposes a ByteBuffer together with a position and an int variant.
 */
package unnamed;

import java.nio.ByteBuffer;

public interface ReadableBuffer {
    int getVariant();

    ByteBuffer getBuffer();

    int getPosition();
}
