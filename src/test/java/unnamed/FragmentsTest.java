/*
 * Exercises small, separate helpers: a one-shot guard over completion state and a counted reader,
 * a throttling drainer that forwards results and starts queued work, a deadline queue, a source
 * combiner, validators and type chains registered at class load, a view-manager action, a
 * byte-counting pool, view geometry utilities and a theme lookup. Each test builds its own
 * objects. The only shared state is the Robolectric application context used by the view tests.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.*;

import android.content.Context;
import android.graphics.*;
import android.util.Pair;
import android.view.*;
import android.widget.FrameLayout;
import com.facebook.react.uimanager.ViewManager;
import java.util.*;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class FragmentsTest {
    @Test
    public void runGuardCompletesOnce() {
        CompletableState state = new CompletableState();
        RunGuard guard = new RunGuard(state);
        // The first acquire succeeds and completes the state. A second acquire fails, yet the
        // guard still reports itself active.
        assertTrue(guard.tryAcquire());
        assertTrue(state.isDone());
        assertFalse(guard.tryAcquire());
        assertTrue(guard.isActive());
        SharedReader reader = new SharedReader();
        reader.activeCount = 2;
        reader.scope = Runnable::run;
        // With two users, acquiring only lowers activeCount to 1 and starts no job; the direct
        // scope makes any job run inline.
        assertTrue(new RunGuard(reader).tryAcquire());
        assertEquals(1, reader.activeCount);
        assertNull(reader.job);
        // Acquiring again releases the last user, so a job is created, finishes at once through
        // the inline scope, and the reader is closed.
        new RunGuard(reader).tryAcquire();
        assertTrue(reader.job.isDone() && reader.closed);
        reader.job = null;
        reader.activeCount = 1;
        // Although the count is reset to one, the reader is still closed, and acquiring again
        // leaves no job.
        new RunGuard(reader).tryAcquire();
        assertNull(reader.job);
    }

    @Test
    public void queueDrainerForwardsAndStartsNextOrFreesSlot() {
        List<Runnable> executed = new ArrayList<>();
        List<Object> started = new ArrayList<>();
        ThrottleState state = new ThrottleState(executed::add) {
            public void start(ResultSink sink, Object request) {
                started.add(request);
            }
        };
        ResultSink sink = mock(ResultSink.class);
        QueueDrainer drainer = new QueueDrainer(state, sink);
        // Two slots are in flight. A success with nothing pending forwards the result and frees
        // one slot, going from 2 to 1.
        state.inFlight = 2;
        drainer.onSuccess();
        verify(sink).deliverSuccess();
        assertEquals(1, state.inFlight);
        state.pending.add(new Pair<>(sink, "next"));
        Throwable error = new Throwable();
        // With a request pending, the failure is forwarded and the slot is handed on rather than
        // freed, so inFlight stays 1. Starting the next request is posted to the executor, which
        // runs it only when invoked.
        drainer.onFailure(error);
        verify(sink).deliverFailure(error);
        assertEquals(1, state.inFlight);
        executed.get(0).run();
        assertEquals(List.of("next"), started);
        // the lowest status bit drains
        drainer.onProgress(2, "p");
        // Status 2 has the low bit clear, so nothing drains. Status 3 drains with an empty queue
        // and frees the last slot.
        assertEquals(1, state.inFlight);
        drainer.onProgress(3, "p");
        assertEquals(0, state.inFlight);
    }

    @Test
    public void delayedQueueDrainsUntilFirstTaskNotDue() {
        DelayedTaskQueue queue = new DelayedTaskQueue();
        List<Long> ran = new ArrayList<>();
        // Tasks are added in insertion order, not sorted, so the task with deadline 7 sits behind
        // the one with deadline 20.
        for (long deadline : new long[] {5, 10, 20, 7}) {
            queue.queue.add(new DelayedTask(deadline, () -> ran.add(deadline)));
        }
        queue.drainUntil(10, Runnable::run);
        // At time 10, tasks 5 and 10 run. Task 20 is not due, so it is parked in pending and
        // draining stops; task 7 does not run even though it is due.
        assertEquals(List.of(5L, 10L), ran);
        assertEquals(20, queue.pending.deadline);
        queue.drainUntil(25, Runnable::run);
        // At time 25 the parked task runs first, then the rest of the queue.
        assertEquals(List.of(5L, 10L, 20L, 7L), ran);
        assertNull(queue.pending);
        queue.queue.add(new DelayedTask(5, () -> { }));
        // With nothing due, the null executor is never touched. Once a task is due, it is
        // required, and a null executor fails with IllegalStateException.
        queue.drainUntil(4, null);
        assertEquals("Required value was null.", assertThrows(IllegalStateException.class, () -> queue.drainUntil(5, null)).getMessage());
    }

    @Test
    public void combineWrapsOnlyTwoOrMore() {
        Source a = new EmptySource(), b = new EmptySource();
        // No sources gives a new EmptySource, one source is returned itself, and two or more are
        // wrapped in a CompositeSource that keeps their order.
        assertTrue(CompositeFactory.combine() instanceof EmptySource);
        assertSame(a, CompositeFactory.combine(a));
        assertEquals(List.of(a, b), ((CompositeSource) CompositeFactory.combine(a, b)).sources);
    }

    @Test
    public void validatorsAlwaysThrowAndInstallTheirChainOnLoad() {
        // Every argument combination ends in an exception, either a null dereference or a failed
        // cast.
        assertThrows(NullPointerException.class, () -> ObjectCastValidator.INSTANCE.validate(null, null));
        assertThrows(ClassCastException.class, () -> ObjectCastValidator.INSTANCE.validate("v", null));
        assertThrows(ClassCastException.class, () -> ObjectCastValidator.INSTANCE.validate(null, "s"));
        assertThrows(NullPointerException.class, () -> ServiceRegistry.INSTANCE.apply(null, null));
        assertThrows(ClassCastException.class, () -> ServiceRegistryAlt.INSTANCE.apply(null, "x"));
        // Reading these fields loads the classes, whose registered chains are compared as nested
        // names.
        assertEquals("[[SchemaNode, [3, [SchemaNode, [2, [SchemaNode, SchemaSeed]]]]]]", names(SchemaBuilder.REGISTERED));
        String record = "[EncodedRecord, [4, [EncodedRecord, [3, [EncodedRecord, [2, [EncodedRecord, RecordSeed]]]]]]]";
        assertEquals("[" + record + ", " + record.replace("Record", "Entry") + "]", names(TypeChains.INSTALLED));
    }

    static String names(Object chains) {
        return chains.toString().replaceAll("class |unnamed\\.|@\\w+", "");
    }

    @Test
    public void viewManagerActionInvalidatesOrTrimsEach() {
        ViewManager first = mock(ViewManager.class);
        ViewManager second = mock(ViewManager.class);
        ArrayList managers = new ArrayList(List.of(first, second));
        // Code 0 calls invalidate (checked on the second manager) and code 1 calls trimMemory
        // (checked on the first). Both return Unit.
        assertSame(Unit.INSTANCE, new ViewManagerAction(0, managers).invoke());
        verify(second).invalidate();
        assertSame(Unit.INSTANCE, new ViewManagerAction(1, managers).invoke());
        verify(first).trimMemory();
    }

    final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void poolCounterRefusesDecrementWithoutEnoughBytes() {
        PoolCounter counter = new PoolCounter(2, 100);
        // Starting from 2 and 100, removing 30 gives 1 and 70. Removing 200 would exceed the 70
        // left, so it is refused and nothing changes.
        counter.decrement(30);
        counter.decrement(200);
        assertEquals(1, counter.count);
        assertEquals(70, counter.numBytes);
        View view = new View(ctx);
        view.layout(10, 20, 110, 70);
        // recordBounds overwrites count with the view's left (10) and numBytes with its top (20).
        counter.recordBounds(new ItemHolder(view));
        assertEquals(10, counter.count);
        assertEquals(20, counter.numBytes);
    }

    @Test
    public void relativeFrameOnlyForDescendants() {
        FrameLayout parent = new FrameLayout(ctx);
        View child = new View(ctx);
        parent.addView(child);
        child.layout(10, 20, 110, 70);
        Frame frame = ViewUtils.getRelativeFrame(parent, child);
        // The child laid out at 10,20 to 110,70 gives x 10, y 20, width 100 and height 50 relative
        // to its parent.
        assertArrayEquals(new float[] {10, 20, 100, 50}, new float[] {frame.x, frame.y, frame.width, frame.height}, 0);
        // A view with no parent, or one attached under a different parent, gives null.
        assertNull(ViewUtils.getRelativeFrame(parent, new View(ctx)));
        new FrameLayout(ctx).addView(child = new View(ctx));
        assertNull(ViewUtils.getRelativeFrame(parent, child));
    }

    @Test
    public void visibleInsetsOverlapClampedToZero() {
        View root = mock(View.class);
        View view = mock(View.class);
        when(view.getRootView()).thenReturn(root);
        when(root.getWidth()).thenReturn(1080);
        when(root.getHeight()).thenReturn(2000);
        when(view.getHeight()).thenReturn(100);
        when(view.getWidth()).thenReturn(1050);
        doAnswer(a -> {
            ((Rect) a.getArgument(0)).set(10, 10, 1060, 110);
            return true;
        }).when(view).getGlobalVisibleRect(any());
        // Without root window insets the result is null.
        assertNull(ViewUtils.getVisibleInsets(view));
        when(root.getRootWindowInsets()).thenReturn(new WindowInsets.Builder()
                .setInsets(WindowInsets.Type.statusBars(), Insets.of(0, 24, 0, 0))
                .setInsets(WindowInsets.Type.navigationBars(), Insets.of(0, 0, 48, 0)).build());
        EdgeInsets insets = ViewUtils.getVisibleInsets(view);
        // Visible rect 10,10 to 1060,110 on a 1080x2000 root gives top 24-10=14, right
        // 1060-(1080-48)=28, and bottom and left below zero, clamped to 0.
        assertArrayEquals(new float[] {14, 28, 0, 0}, new float[] {insets.top, insets.right, insets.bottom, insets.left}, 0);
        when(view.getHeight()).thenReturn(0);
        // A view of zero height yields null even though insets exist.
        assertNull(ViewUtils.getVisibleInsets(view));
    }

    @Test
    public void themeResolverReadsAnimationStyle() {
        // The animation attribute resolves to a resource id, while textColor finds nothing and
        // gives -1.
        assertNotEquals(-1, ThemeResolver.resolveResourceId(ctx, android.R.attr.activityOpenEnterAnimation));
        assertEquals(-1, ThemeResolver.resolveResourceId(ctx, android.R.attr.textColor));
    }
}
