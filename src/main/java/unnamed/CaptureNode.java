/*
 * Pairs an executor with a callback that receives postview bitmaps, final images or a failure.
 * DeferredAction and DeferredCall invoke that callback.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.concurrent.Executor;

/** Processing node: results reach its callback on its executor. */
public class CaptureNode {
    public interface Callback {
        void onPostviewBitmap(Bitmap bitmap);

        void onImage(ImageHandle image);

        void onFailure(CaptureFailure error);
    }

    public Executor executor;
    public Callback callback;
}
