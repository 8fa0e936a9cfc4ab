/*
 * Per-capture state: an abort flag, the target node, a holder for the capture's future, and a
 * captured flag that markCaptured sets exactly once.
 */
package unnamed;

import java.util.concurrent.Future;

public class CaptureCallbackState {
    public static final class Completer {
        public Future<?> future;
    }

    public boolean aborted;
    public CaptureNode node;
    public final Completer captureCompleter = new Completer();
    boolean captured;

    public void markCaptured() {
        // A second call throws IllegalStateException, so each capture completes at most once.
        Checks.checkState("The capture can only complete once.", !captured);
        captured = true;
    }
}
