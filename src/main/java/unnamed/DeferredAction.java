/*
 * A Runnable that, for kind 9, passes one image to its node's callback; every other kind does
 * nothing.
 */
package unnamed;

public final class DeferredAction implements Runnable {
    public final int kind;
    private final CaptureNode node;
    private final ImageHandle image;

    /**
     * The node's callback is read only when run executes, so it must be set by then or kind 9
     * throws NullPointerException.
     */
    public DeferredAction(int kind, CaptureNode node, ImageHandle image) {
        this.kind = kind;
        this.node = node;
        this.image = image;
    }

    @Override
    public void run() {
        // Kind 9 hands the final image to the node.
        if (kind == 9) node.callback.onImage(image);
    }
}
