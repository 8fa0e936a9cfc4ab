/*
 * A mutable pair of a request id and its capture callback state.
 */
package unnamed;

public class PendingCapture {
    public int requestId;
    public CaptureCallbackState callback;
}
