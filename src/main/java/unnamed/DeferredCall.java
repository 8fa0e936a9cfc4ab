/*
 * A Runnable that, for kind 9, passes one postview bitmap to its node's callback; every other kind
 * does nothing.
 */
package unnamed;

import android.graphics.Bitmap;

public final class DeferredCall implements Runnable {
    public final int kind;
    private final CaptureNode node;
    private final Bitmap bitmap;

    /**
     * The node's callback is read when run executes, not at construction, so it may be set in
     * between.
     */
    public DeferredCall(int kind, CaptureNode node, Bitmap bitmap) {
        this.kind = kind;
        this.node = node;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // Kind 9 hands the postview bitmap to the node.
        if (kind == 9) node.callback.onPostviewBitmap(bitmap);
    }
}
