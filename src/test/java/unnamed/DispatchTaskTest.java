/*
 * DispatchTask runs one action, chosen by an integer kind, on a payload and an argument given at
 * construction; these tests call run() directly and check each kind's effect on plain objects or
 * Mockito mocks. The kinds cover removing and notifying observers, codec error and format
 * callbacks, plain forwarding to consumers and callbacks, releases, cancelled heap work and
 * capture results. Failures are checked by exception type, and by exact message through fails. A
 * two-argument constructor notifies an observer directly without a kind.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;
import static unnamed.CodecEncoder.State.*;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.view.Surface;
import android.view.View;

import com.facebook.react.common.futures.SimpleSettableFuture;
import com.facebook.react.runtime.ReactHostImpl;
import com.swmansion.reanimated.pseudoSelectors.PseudoSelectorManager;

import java.lang.reflect.Constructor;
import java.util.AbstractMap.SimpleEntry;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DispatchTaskTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    private static void run(int kind, Object payload, Object argument) {
        new DispatchTask(kind, payload, argument).run();
    }

    /**
     * assertThrows also accepts subclasses of RuntimeException, so only the message pins down the
     * failure.
     */
    private static void fails(String message, int kind, Object payload, Object argument) {
        assertEquals(message, assertThrows(RuntimeException.class, () -> run(kind, payload, argument)).getMessage());
    }

    @Test
    public void observers() {
        ObserverRegistry registry = new ObserverRegistry();
        ValueObserver obs = mock(ValueObserver.class);
        registry.observers.put(obs, "x");
        // Kind 0 removes the argument from registry.observers; a null argument throws
        // NullPointerException and leaves the map unchanged.
        assertThrows(NullPointerException.class, () -> run(0, registry, null));
        assertEquals(1, registry.observers.size());
        run(0, registry, obs);
        assertTrue(registry.observers.isEmpty());
        ObservedValue value = new ObservedValue();
        new DispatchTask(obs, value).run();
        verify(obs).onValue(value);
        ObservableHolder holder = new ObservableHolder();
        // A source returning null stands for an observable with no value yet.
        holder.source = () -> null;
        ResultCompleter sub = mock(ResultCompleter.class);
        // With no value, kind 10 leaves the observer alone and kind 11 fails the completer with
        // IllegalStateException.
        run(10, holder, obs);
        run(11, holder, sub);
        verify(sub).fail(argThat(e -> e instanceof IllegalStateException && e.getMessage().equals("Observable has not yet been initialized with a value.")));
        holder.source = () -> new ValueWrapper("v");
        // Once the source yields a ValueWrapper, kind 10 passes the unwrapped v to onValue and
        // kind 11 completes with it.
        run(10, holder, obs);
        run(11, holder, sub);
        verify(obs).onValue("v");
        verify(sub).complete("v");
        SimpleEntry<ValueObserver, Object> entry = new SimpleEntry<>(obs, null);
        // Kind 12 takes the observer from the entry key and the wrapper from the argument; a null
        // wrapper throws before the observer is called.
        assertThrows(NullPointerException.class, () -> run(12, entry, null));
        run(12, entry, new ValueWrapper("s"));
        verify(obs).onValue("s");
        // Confirms that the null-value paths notified neither mock beyond the calls already
        // verified.
        verifyNoMoreInteractions(obs, sub);
    }

    @Test
    public void codecStatesDropOrReport() throws Exception {
        CodecEncoder codec = new CodecEncoder("Enc");
        CodecCallbackHandler handler = new CodecCallbackHandler(codec);
        // CodecException's constructor is not public, so the error is built through reflection.
        Constructor<MediaCodec.CodecException> newError = MediaCodec.CodecException.class.getDeclaredConstructor(int.class, int.class, String.class);
        newError.setAccessible(true);
        MediaCodec.CodecException error = newError.newInstance(1, 1, "boom");
        // Kind 2 drops an error while the codec is CONFIGURED or RELEASED, leaving the state as it
        // was; in PAUSED it moves the codec to ERROR.
        for (CodecEncoder.State dropped : new CodecEncoder.State[]{CONFIGURED, RELEASED}) {
            codec.state = dropped;
            run(2, handler, error);
            assertEquals(dropped, codec.state);
        }
        codec.state = PAUSED;
        run(2, handler, error);
        assertEquals(ERROR, codec.state);

        EncoderCallback callback = mock(EncoderCallback.class);
        codec.callback = callback;
        // A direct executor runs callbacks inline, so they can be verified right after run.
        codec.callbackExecutor = Runnable::run;
        MediaFormat format = new MediaFormat();
        codec.state = STARTED;
        // With codecReset set, kind 3 drops the format change without calling the callback.
        handler.codecReset = true;
        run(3, handler, format);
        verifyNoInteractions(callback);
        handler.codecReset = false;
        run(3, handler, format);
        // Otherwise the callback gets a change of kind 13 carrying the same format instance.
        verify(callback).onConfigChanged(argThat(c -> c.kind == 13 && c.format == format));
        // An executor that rejects work does not make kind 3 throw, since the test carries on past
        // the call.
        codec.callbackExecutor = r -> {
            throw new RejectedExecutionException();
        };
        run(3, handler, format);
        EncoderEvent event = new EncoderEvent();
        run(5, callback, event);
        verify(callback).onEvent(event);
    }

    @Test
    public void forwards() throws Exception {
        ContinuationHandle cont = mock(ContinuationHandle.class);
        ResumeTarget target = new ResumeTarget();
        run(6, cont, target);
        verify(cont).resume(target, Unit.INSTANCE);
        Releasable a = mock(Releasable.class), b = mock(Releasable.class);
        // Kind 7 always releases the payload and releases the argument only when it is not null,
        // so a gets two releases and b one.
        run(7, a, b);
        run(7, a, null);
        verify(a, times(2)).release();
        verify(b).release();
        Function1 fn = mock(Function1.class);
        ColorDrawable drawable = new ColorDrawable();
        run(8, fn, drawable);
        verify(fn).invoke(drawable);
        WorkSpec spec = new WorkSpec();
        spec.strategy = new WorkStrategy();
        RequirementSet previous = new RequirementSet();
        previous.items.add("network");
        // Kind 9 copies the previous requirement items into the spec's strategy.
        run(9, previous, spec);
        assertEquals(previous.items, spec.strategy.requirements);
        spec.strategy = null;
        // With a null strategy and a null previous set, kind 9 throws NullPointerException.
        assertThrows(NullPointerException.class, () -> run(9, null, spec));
        Location loc = new Location("gps");
        LocationConsumer consumer = mock(LocationConsumer.class);
        LocationCallbackBridge bridge = mock(LocationCallbackBridge.class);
        run(13, consumer, loc);
        run(14, bridge, loc);
        verify(consumer).accept(loc);
        verify(bridge).accept(loc);
        SimpleSettableFuture<Object> future = new SimpleSettableFuture<>();
        // Kind 16 runs the callable and sets its result, 42, on the future.
        run(16, future, (Callable<Object>) () -> 42);
        assertEquals(42, future.get());
        CallbackHost host = mock(CallbackHost.class);
        CallbackHandle handle = new CallbackHandle();
        // Payload and argument are swapped here compared with most kinds: the handle is attached
        // to the host.
        run(17, handle, host);
        verify(host).attach(handle);
        Surface surface = mock(Surface.class);
        SurfaceTexture texture = mock(SurfaceTexture.class);
        // Kind 18 releases both the surface and the texture.
        run(18, surface, texture);
        verify(surface).release();
        verify(texture).release();
        KeyDispatcher keys = mock(KeyDispatcher.class);
        DispatchKey key = new DispatchKey();
        run(19, keys, key);
        verify(keys).dispatch(key);
        StateUpdater updater = mock(StateUpdater.class);
        UpdateState state = new UpdateState();
        StateHost stateHost = new StateHost();
        stateHost.updater = updater;
        StateRelay relay = new StateRelay();
        relay.target = stateHost;
        run(21, updater, state);
        // Kind 21 calls the updater directly, while kind 22 reaches the same updater through
        // relay.target, hence two updates.
        run(22, relay, state);
        verify(updater, times(2)).update(state);
        View view = new View(ctx);
        PseudoState pseudo = new PseudoState();
        // Kind 26 stores the state in the static PseudoSelectorManager.states map, keyed by view.
        run(26, view, pseudo);
        assertSame(pseudo, PseudoSelectorManager.states.get(view));
        WebMessageHandler web = new WebMessageHandler();
        web.webView = new AppWebView(ctx);
        web.webView.loadUrl("https://a/");
        String[] got = new String[1];
        // The listener receives the message together with the view's current URL, set by loadUrl
        // above.
        web.webView.messageListener = (message, url) -> got[0] = message + " " + url;
        run(27, web, "hi");
        assertEquals("hi https://a/", got[0]);
        GestureTracker gestures = new GestureTracker();
        gestures.pendingGesture = new Object();
        GestureEvent motion = new GestureEvent();
        gestures.listener = (type, ev) -> got[0] = type + " " + (ev == motion) + gestures.pendingGesture + gestures.longPressFired;
        // Kind 28 clears pendingGesture and sets longPressFired before calling the listener with
        // LongPress and the same event, giving LongPress truenulltrue.
        run(28, gestures, motion);
        assertEquals("LongPress truenulltrue", got[0]);
        ReactHostImpl reactHost = mock(ReactHostImpl.class);
        Exception ex = new Exception();
        // Kind 29 passes the task's exception to handleHostException; a null exception fails with
        // Required value was null.
        run(29, reactHost, (CompletedTask) () -> ex);
        verify(reactHost).handleHostException(ex);
        fails("Required value was null.", 29, reactHost, (CompletedTask) () -> null);
    }

    @Test
    public void cancelledHeapWorkKeepsEarlierFailure() {
        AtomicReference<Object> failure = new AtomicReference<>();
        CountDownLatch latch = new CountDownLatch(2);
        // With no earlier failure, kind 15 records a cancellation exception and counts the latch
        // down.
        run(15, failure, latch);
        assertEquals("JavaScript heap work was cancelled before it could run.", ((Exception) failure.get()).getMessage());
        Exception earlier = new Exception();
        failure.set(earlier);
        // A failure already recorded is kept, and each run counts down once, so two runs bring the
        // latch from 2 to 0.
        run(15, failure, latch);
        assertSame(earlier, failure.get());
        assertEquals(0, latch.getCount());
    }

    @Test
    public void captureResults() {
        CaptureNode node = new CaptureNode();
        node.executor = Runnable::run;
        node.callback = mock(CaptureNode.Callback.class);
        PendingCapture request = new PendingCapture();
        request.callback = new CaptureCallbackState();
        request.callback.node = node;
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        ImageHandle image = mock(ImageHandle.class);
        CaptureFailure failure = new CaptureFailure("x");
        // While aborted, kinds 23 and 25 do nothing, and kind 24 only closes the image.
        request.callback.aborted = true;
        run(23, request, bitmap);
        run(24, request, image);
        run(25, request, failure);
        verify(image).close();
        verifyNoInteractions(node.callback);
        request.callback.aborted = false;
        run(23, request, bitmap);
        verify(node.callback).onPostviewBitmap(bitmap);
        CompletableFuture<Object> captured = new CompletableFuture<>();
        // If the capture future has not completed, kind 24 throws instead of delivering the image.
        request.callback.captureCompleter.future = captured;
        fails("onImageCaptured() must be called before onFinalResult()", 24, request, image);
        captured.complete(null);
        // Once the future has completed, the image goes to onImage and captured is set.
        run(24, request, image);
        assertTrue(request.callback.captured);
        verify(node.callback).onImage(image);
        request.callback.captured = false;
        // With captured cleared, kind 25 passes the failure to onFailure.
        run(25, request, failure);
        verify(node.callback).onFailure(failure);
        // close is still verified exactly once, so delivering the image through onImage did not
        // close it again.
        verify(image).close();
    }
}
