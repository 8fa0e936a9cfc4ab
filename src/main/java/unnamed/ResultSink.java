/*
 * Three delivery paths: success, failure with a cause, and progress with a status.
 */
package unnamed;

/** Receives the results of one request. */
public interface ResultSink {
    void deliverSuccess();

    void deliverFailure(Throwable throwable);

    void deliverProgress(int status, Object progress);
}
