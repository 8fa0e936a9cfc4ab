/*
 * Receives either a completion result or the Throwable of a failure.
 */
package unnamed;

public interface ResultCallback {
    void onComplete(Object result);

    void onFailure(Throwable error);
}
