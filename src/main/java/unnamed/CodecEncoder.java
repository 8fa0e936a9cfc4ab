/*
 * Holds encoder state: a tag for logging, a lock object, the current state starting at CONFIGURED,
 * and the callback with its executor.
 */
package unnamed;

import java.util.concurrent.Executor;

public class CodecEncoder {
    public enum State { CONFIGURED, STARTED, PAUSED, STOPPING, PENDING_START, PENDING_START_PAUSED, PENDING_RELEASE, ERROR, RELEASED }

    public final String tag;
    public final Object lock = new Object();
    public State state = State.CONFIGURED;
    public EncoderCallback callback;
    public Executor callbackExecutor;

    public CodecEncoder(String tag) {
        this.tag = tag;
    }

    /** Reports an encoder error (code 1 is a codec error) and moves to ERROR. */
    public void handleError(int code, String message, Throwable error) {
        // Only logs and sets the state: it neither notifies callback nor takes lock, so callers
        // coordinating on lock must hold it themselves.
        CameraLog.error(tag, "Encoder error " + code + ": " + message, error);
        state = State.ERROR;
    }
}
