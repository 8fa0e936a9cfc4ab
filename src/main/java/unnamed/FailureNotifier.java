/*
 * Deferred delivery: run passes the stored failure to the node's callback on whatever thread runs
 * it.
 */
package unnamed;

public final class FailureNotifier implements Runnable {
    private final CaptureNode node;
    private final CaptureFailure error;

    public FailureNotifier(CaptureNode node, CaptureFailure error) {
        this.node = node;
        this.error = error;
    }

    @Override
    public void run() {
        node.callback.onFailure(error);
    }
}
