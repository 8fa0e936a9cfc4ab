/*
 * Packs a deferred action into a Runnable so it can be handed to an executor or another thread and
 * run later. The kind field picks a case in run(), and that case casts payload and argument to the
 * types it needs. The cases cover observer removal and notification, media codec callback routing,
 * resource and surface release, location delivery, capture result handling, touch-target
 * enlargement and React host error reporting. Both objects are fixed at construction, so a task
 * must be built with the kind and argument types its case expects; a mismatch only fails, with
 * ClassCastException, when run() executes.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.view.Surface;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.facebook.react.bridge.queue.MessageQueueThreadImpl;
import com.facebook.react.common.futures.SimpleSettableFuture;
import com.facebook.react.runtime.ReactHostImpl;
import com.quabelia.yiling910.QuabeliaGetuiAuthActivity;
import com.swmansion.reanimated.pseudoSelectors.PseudoSelectorManager;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DispatchTask implements Runnable {

    /**
     * Selects the case in run(); values 0 to 28 have their own cases, and any other value falls
     * through to the default React host case.
     */
    public final int kind;

    /**
     * Main object the case acts on, usually the owner or receiver; its expected type depends on
     * kind.
     */
    public final Object payload;
    /**
     * Second object for the case, such as the value to deliver or the listener; only case 7
     * tolerates null here.
     */
    public final Object argument;

    @Override
    public final void run() {
        // kind selects which deferred action this task performs
        switch (kind) {
            // Unsubscribes a listener from the registry's observer map; getClass() makes a null
            // listener throw NullPointerException before the map is touched.
            case 0: {
                ObserverRegistry owner = (ObserverRegistry) this.payload;
                ValueObserver listener = (ValueObserver) this.argument;
                Map targets = owner.observers;
                listener.getClass();
                targets.remove(listener);
                return;
            }
            case 1: {
                // Delivers one value to one observer; the two-argument constructor builds this
                // kind with the value as payload and the observer as argument.
                ValueObserver listener = (ValueObserver) this.argument;
                ObservedValue value = (ObservedValue) this.payload;
                listener.onValue(value);
                return;
            }
            case 2: {
                // Routes a codec error to the encoder only when its state ordinal is 1 to 6;
                // ordinals 0, 7 and 8 drop the error silently, and any other ordinal is reported
                // as an illegal state.
                CodecCallbackHandler owner = (CodecCallbackHandler) this.payload;
                Throwable error = (MediaCodec.CodecException) this.argument;
                CodecEncoder machine = owner.codec;
                switch (EnumOrdinals.ordinalOf(machine.state)) {
                    case 0:
                    case 7:
                    case 8:
                        return;
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6: {
                        machine.handleError(1, error.getMessage(), error);
                        return;
                    }
                    default: Failures.illegalState("Unknown state: ".concat(StateNames.nameOf(machine.state)));
                        return;
                }
            }
            case 3: {
                CodecCallbackHandler owner = (CodecCallbackHandler) this.payload;
                MediaFormat format = (MediaFormat) this.argument;
                // A reset codec can still receive a late format change; it is logged and dropped
                // rather than forwarded.
                if (owner.codecReset) {
                    CameraLog.warn(owner.codec.tag, "Receives onOutputFormatChanged after codec is reset.");
                    return;
                }
                CodecEncoder machine = owner.codec;
                switch (EnumOrdinals.ordinalOf(machine.state)) {
                    case 0:
                    case 7:
                    case 8:
                        return;
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6: {
                        EncoderCallback target;
                        Executor executor;
                        // Callback and executor are read together under the codec lock, so both
                        // come from the same configuration as seen by writers holding that lock.
                        synchronized (owner.codec.lock) {
                            target = owner.codec.callback;
                            executor = owner.codec.callbackExecutor;
                        }
                        try {
                            // The callback runs on the client's executor as a kind 4 task, not on
                            // the codec's callback thread.
                            executor.execute(new DispatchTask(4, target, format));
                            return;
                        } catch (RejectedExecutionException e) {
                            CameraLog.error(owner.codec.tag, "Unable to post to the supplied executor.", e);
                            return;
                        }
                    }
                    default: Failures.illegalState("Unknown state: ".concat(StateNames.nameOf(owner.codec.state)));
                        return;
                }
            }
            case 4: {
                // Runs on the client executor; wraps the new format in a FormatConfig built with
                // code 13 and hands it to the callback.
                EncoderCallback target = (EncoderCallback) this.payload;
                MediaFormat format = (MediaFormat) this.argument;
                target.onConfigChanged(new FormatConfig(13, format));
                return;
            }
            case 5: {
                EncoderCallback callback = (EncoderCallback) this.payload;
                EncoderEvent event = (EncoderEvent) this.argument;
                callback.onEvent(event);
                return;
            }
            case 6: {
                // Resumes the suspended continuation with Unit, a completion that carries no
                // value.
                ContinuationHandle dispatcher = (ContinuationHandle) this.payload;
                ResumeTarget continuation = (ResumeTarget) this.argument;
                dispatcher.resume(continuation, Unit.INSTANCE);
                return;
            }
            case 7: {
                // Releases the old resource first and the new one only when present; a null
                // previous throws NullPointerException.
                Releasable previous = (Releasable) this.payload;
                Releasable current = (Releasable) this.argument;
                previous.release();
                if (current != null) {
                    current.release();
                }
                return;
            }
            case 8: {
                Function1 callback = (Function1) this.payload;
                Drawable drawable = (Drawable) this.argument;
                callback.invoke(drawable);
                return;
            }
            case 9: {
                // Copies the earlier requirements into a fresh HashSet before installing it, so
                // later additions to either set do not affect the other; with no earlier set the
                // strategy gets an empty set.
                RequirementSet previousRequirements = (RequirementSet) this.payload;
                WorkSpec request = (WorkSpec) this.argument;
                Set requirements = new HashSet();
                if (previousRequirements != null) {
                    requirements.addAll((LinkedHashSet) previousRequirements.items);
                }
                WorkStrategy strategy = request.strategy;
                // Fails with NullPointerException before any assignment if the request has no
                // strategy.
                strategy.getClass();
                strategy.requirements = requirements;
                return;
            }
            case 10: {
                // Pushes the current value to a newly added observer; nothing is sent while the
                // source is still empty.
                ObservableHolder owner = (ObservableHolder) this.payload;
                ValueObserver observer = (ValueObserver) this.argument;
                ValueWrapper value = (ValueWrapper) owner.source.current();
                if (value != null) observer.onValue(value.value);

                return;
            }
            case 11: {
                ObservableHolder owner = (ObservableHolder) this.payload;
                // One-shot read: the subscriber gets the current value, or an
                // IllegalStateException while the source has no value yet.
                ResultCompleter subscriber = (ResultCompleter) this.argument;
                ValueWrapper value = (ValueWrapper) owner.source.current();
                if (value == null)
                    subscriber.fail(new IllegalStateException("Observable has not yet been initialized with a value."));

                else subscriber.complete(value.value);
                return;
            }
            case 12: {
                // The observer is the entry's key; getClass() makes a null wrapper throw
                // NullPointerException before the observer is called.
                Map.Entry entry = (Map.Entry) this.payload;
                ValueWrapper state = (ValueWrapper) this.argument;
                ValueObserver observer = (ValueObserver) entry.getKey();
                state.getClass();
                observer.onValue(state.value);
                return;
            }
            case 13: {
                // Cases 13 and 14 differ only in the consumer type; each passes one Location on.
                LocationConsumer consumer = (LocationConsumer) this.payload;
                Location value = (Location) this.argument;
                consumer.accept(value);
                return;
            }
            case 14: {
                LocationCallbackBridge consumer = (LocationCallbackBridge) this.payload;
                Location value = (Location) this.argument;
                consumer.accept(value);
                return;
            }
            case 15: {
                AtomicReference failure = (AtomicReference) this.payload;
                CountDownLatch latch = (CountDownLatch) this.argument;
                IllegalStateException ex = new IllegalStateException("JavaScript heap work was cancelled before it could run.");
                // Stores this cancellation error only when no failure is recorded yet; the loop
                // ends once its own compareAndSet succeeds or another value appears, so an earlier
                // error is never replaced. The latch is released either way, waking the waiting
                // thread.
                while (!failure.compareAndSet(null, ex))
                    if (failure.get() != null) break;

                latch.countDown();
                return;
            }
            case 16: {
                SimpleSettableFuture simpleSettableFuture = (SimpleSettableFuture) this.payload;
                Callable callable = (Callable) this.argument;
                // Runs the callable through the React message-queue helper, which settles the
                // future with the callable's outcome.
                MessageQueueThreadImpl.callIntoFuture(simpleSettableFuture, callable);
                return;
            }
            case 17: {
                CallbackHandle callback = (CallbackHandle) this.payload;
                CallbackHost value = (CallbackHost) this.argument;
                value.attach(callback);
                return;
            }
            case 18: {
                // Releases the surface first and then the texture; neither release is skipped.
                Surface surface = (Surface) this.payload;
                SurfaceTexture surfaceTexture = (SurfaceTexture) this.argument;
                surface.release();
                surfaceTexture.release();
                return;
            }
            case 19: {
                KeyDispatcher dispatcher = (KeyDispatcher) this.payload;
                DispatchKey key = (DispatchKey) this.argument;
                dispatcher.dispatch(key);
                return;
            }
            case 20: {
                // Enlarges the checkbox's touch area to at least 48dp by installing a
                // TouchDelegate on the content view; skipped when the user already cancelled or
                // the content is not a ViewGroup. Each read of privacyCheckbox is checked again
                // and throws an uninitialized-property error if null.
                QuabeliaGetuiAuthActivity activity = (QuabeliaGetuiAuthActivity) this.payload;
                View content = (View) this.argument;
                if (!activity.userCancelled) {
                    CheckBox checkbox = activity.privacyCheckbox;
                    if (checkbox == null) NullChecks.throwUninitialized("privacyCheckbox");
                    else {
                        int width = checkbox.getWidth();
                        checkbox = activity.privacyCheckbox;
                        if (checkbox == null) NullChecks.throwUninitialized("privacyCheckbox");
                        else {
                            // Starts from the checkbox's own size at the origin;
                            // offsetDescendantRectToMyCoords then moves it into the parent's
                            // coordinates.
                            Rect bounds = new Rect(0, 0, width, checkbox.getHeight());
                            ViewGroup parent = content instanceof ViewGroup ? (ViewGroup) content : null;
                            if (parent != null) {
                                checkbox = activity.privacyCheckbox;
                                if (checkbox == null) NullChecks.throwUninitialized("privacyCheckbox");
                                else {
                                    parent.offsetDescendantRectToMyCoords(checkbox, bounds);
                                    int targetSize;
                                    // 48dp in pixels; at density 2.75 this is 132.
                                    targetSize = MathUtil.roundToInt(48.0f * activity.getResources().getDisplayMetrics().density);
                                    // Height is the larger of the checkbox's height and the
                                    // target; a 40 px high box with a 132 px target gives heightPx
                                    // 132.
                                    int heightPx = Math.max(bounds.height(), targetSize), centerY = bounds.centerY();
                                    View anchorView = activity.privacyCheckbox;
                                    if (anchorView == null) NullChecks.throwUninitialized("privacyCheckbox");
                                    else {
                                        // Right-to-left, the right edge grows, up to the parent
                                        // width. Otherwise the left edge moves left, but never
                                        // below 0. With left 100, right 140 and a target of 132,
                                        // the new left is min(100, 8) = 8.
                                        if (anchorView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                                            width = Math.max(bounds.right, bounds.left + targetSize);
                                            int contentWidth = parent.getWidth();
                                            bounds.right = width > contentWidth ? contentWidth : width;
                                        } else {
                                            width = Math.min(bounds.left, bounds.right - targetSize);
                                            bounds.left = width < 0 ? 0 : width;
                                        }

                                        // Centers the new height on the checkbox and clamps it to
                                        // the parent; with centerY 50 and height 132, top is
                                        // max(-16, 0) = 0 and bottom is 132, or the parent height
                                        // if smaller.
                                        width = centerY - (heightPx / 2);
                                        int top = width < 0 ? 0 : width;
                                        bounds.top = top;
                                        int bottom = top + heightPx;
                                        int contentHeight = parent.getHeight();
                                        bounds.bottom = bottom > contentHeight ? contentHeight : bottom;
                                        View target = activity.privacyCheckbox;
                                        if (target == null) NullChecks.throwUninitialized("privacyCheckbox");
                                        else parent.setTouchDelegate(new TouchDelegate(bounds, target));
                                    }
                                }
                            }
                        }
                    }
                }
                return;
            }
            case 21: {
                StateUpdater updater = (StateUpdater) this.payload;
                UpdateState state = (UpdateState) this.argument;
                updater.update(state);
                return;
            }
            case 22: {
                StateRelay owner = (StateRelay) this.payload;
                UpdateState state = (UpdateState) this.argument;
                ((StateHost) owner.target).updater.update(state);
                return;
            }
            case 23: {
                PendingCapture request = (PendingCapture) this.payload;
                Bitmap postviewBitmap = (Bitmap) this.argument;
                CameraLog.debug("ProcessingRequest", "onPostviewBitmapAvailable: request ID = " + request.requestId);
                CaptureCallbackState fileSaverCallback = request.callback;
                // Fails unless on the main thread, where the callback's aborted flag is read.
                ThreadChecks.checkMainThread();
                // An aborted request drops the postview bitmap; otherwise it goes to the capture
                // node's executor.
                if (!fileSaverCallback.aborted) {
                    CaptureNode node = fileSaverCallback.node;
                    node.executor.execute(new DeferredCall(9, node, postviewBitmap));
                }

                return;
            }
            case 24: {
                PendingCapture request = (PendingCapture) this.payload;
                ImageHandle image = (ImageHandle) this.argument;
                CameraLog.debug("ProcessingRequest", "onFinalResult(ImageProxy): request ID = " + request.requestId);
                CaptureCallbackState fileSaverCallback = request.callback;
                ThreadChecks.checkMainThread();
                // An aborted request closes the image so its buffer is freed, and nothing more
                // happens.
                if (fileSaverCallback.aborted) {
                    image.close();
                    return;
                }
                // onImageCaptured must already have completed the capture future, otherwise
                // checkState throws.
                Checks.checkState("onImageCaptured() must be called before onFinalResult()", fileSaverCallback.captureCompleter.future.isDone());
                fileSaverCallback.markCaptured();
                CaptureNode node = fileSaverCallback.node;
                node.executor.execute(new DeferredAction(9, node, image));
                return;
            }
            case 25: {
                PendingCapture request = (PendingCapture) this.payload;
                CaptureFailure error = (CaptureFailure) this.argument;
                // Failure path with the same ordering check as case 24; an aborted request drops
                // the error, otherwise the node is told on its own executor.
                CameraLog.logFailure("ProcessingRequest", "onProcessFailure: request ID = " + request.requestId, error);
                CaptureCallbackState fileSaverCallback = request.callback;
                ThreadChecks.checkMainThread();
                if (!fileSaverCallback.aborted) {
                    Checks.checkState("onImageCaptured() must be called before onFinalResult()", fileSaverCallback.captureCompleter.future.isDone());
                    fileSaverCallback.markCaptured();
                    ThreadChecks.checkMainThread();
                    final CaptureNode processingNode = fileSaverCallback.node;
                    processingNode.executor.execute(new FailureNotifier(processingNode, error));
                }
                return;
            }
            case 26: {
                View value = (View) this.payload;
                PseudoState pseudoChild = (PseudoState) this.argument;
                // Applies the pseudo-selector state to the view through the library's static
                // manager.
                PseudoSelectorManager.setState(value, pseudoChild);
                return;
            }
            case 27: {
                WebMessageHandler owner = (WebMessageHandler) this.payload;
                String url = (String) this.argument;
                AppWebView webView = owner.webView;
                // Passes the message URL together with the URL the web view currently shows.
                webView.onUrlMessage(url, webView.getUrl());
                return;
            }
            case 28: {
                GestureTracker owner = (GestureTracker) this.payload;
                GestureEvent motionEvent = (GestureEvent) this.argument;
                // Clears the pending gesture and sets the long-press flag before emitting, so the
                // flag is already set while the LongPress event is handled.
                owner.pendingGesture = null;
                owner.longPressFired = true;
                owner.emitGesture(GestureType.LongPress, motionEvent);
                return;
            }
            default: {
                // Any other kind reports the finished task's exception to the React host; a task
                // without an exception is treated as an illegal state.
                ReactHostImpl host = (ReactHostImpl) this.payload;
                CompletedTask task = (CompletedTask) this.argument;
                Exception ex = task.getException();
                if (ex != null) host.handleHostException(ex);
                else Failures.illegalState("Required value was null.");
            }
        }
    }

    /**
     * Shortcut for kind 1; the observer goes into argument and the value into payload, the order
     * case 1 reads them in.
     */
    public DispatchTask(ValueObserver observer, ObservedValue state) {
        this.kind = 1;
        this.argument = observer;
        this.payload = state;
    }

    public DispatchTask(int kind, Object payload, Object argument) {
        this.kind = kind;
        this.payload = payload;
        this.argument = argument;
    }
}
