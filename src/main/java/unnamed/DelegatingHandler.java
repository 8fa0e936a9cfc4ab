/*
 * Adapts ResultSink's deliver methods to abstract hooks. Each deliver call invokes the matching on
 * method that subclasses implement, passing its arguments through unchanged.
 */
package unnamed;

/** A sink that handles each result itself and forwards it to the delegate. */
public abstract class DelegatingHandler implements ResultSink {
    /**
     * Subclasses reach the wrapped sink through this field.
     */
    public final ResultSink delegate;

    public DelegatingHandler(ResultSink delegate) {
        this.delegate = delegate;
    }

    public abstract void onSuccess();

    public abstract void onFailure(Throwable throwable);

    public abstract void onProgress(int status, Object progress);

    @Override
    public void deliverSuccess() {
        onSuccess();
    }

    @Override
    public void deliverFailure(Throwable throwable) {
        onFailure(throwable);
    }

    @Override
    public void deliverProgress(int status, Object progress) {
        onProgress(status, progress);
    }
}
