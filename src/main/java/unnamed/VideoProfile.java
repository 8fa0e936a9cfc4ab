/*
 * Holds one resolution Size, fixed at construction and read back through getResolution.
 */
package unnamed;

import android.util.Size;

public final class VideoProfile {
    private final Size resolution;

    public VideoProfile(Size resolution) {
        this.resolution = resolution;
    }

    public Size getResolution() {
        return resolution;
    }
}
