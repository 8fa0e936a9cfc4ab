/*
 * Pairs an int kind with a MediaFormat; this is the type that EncoderCallback.onConfigChanged
 * receives.
 */
package unnamed;

import android.media.MediaFormat;

public class FormatConfig {
    public final int kind;
    public final MediaFormat format;

    public FormatConfig(int kind, MediaFormat format) {
        this.kind = kind;
        this.format = format;
    }
}
