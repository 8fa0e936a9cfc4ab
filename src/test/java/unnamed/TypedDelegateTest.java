/*
 * Robolectric tests that pin down TypedDelegate, whose constructors take a kind number and a
 * target and whose methods then act on that target. The targets covered are RecyclerView holder
 * bookkeeping, menu and future callbacks, audio and task completion, event-store pruning, progress
 * events, a disk store and bundle loading. Each test builds its targets, calls one group of
 * TypedDelegate methods and checks the state the target records. JUnit makes a new instance for
 * every test, so rv and d start fresh each time. The static DeviceQuirkRegistry.quirks does not,
 * so the test that sets it clears it again.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.camera.camera2.compat.quirk.ExtraCroppingQuirk;
import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.react.runtime.ReactInstance;

import java.io.File;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TypedDelegateTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final RecyclerView rv = new RecyclerView(ctx);
    /**
     * Kind 0 over the shared RecyclerView; the holder tests call d and then read rv's layout
     * recorder, cache and flags.
     */
    private final TypedDelegate d = new TypedDelegate(0, rv);

    /**
     * Cached holders go only into the recycler's cache and stay detached. Attached ones get
     * ItemLayoutParams pointing back at the holder, which is how
     * RecyclerView.getChildViewHolderInt finds the holder from its view.
     */
    private ItemHolder child(int position, boolean cached) {
        ItemHolder holder = new ItemHolder(new View(ctx));
        holder.position = position;
        if (cached) {
            rv.mRecycler.cachedHolders.add(holder);
        } else {
            holder.itemView.setLayoutParams(new ItemLayoutParams(holder));
            rv.addView(holder.itemView);
        }
        return holder;
    }

    /**
     * Joins positions with no separator, so the result reads correctly only while every position
     * is a single digit.
     */
    private static String positions(ItemHolder... holders) {
        StringBuilder sb = new StringBuilder();
        for (ItemHolder h : holders) sb.append(h.position);
        return sb.toString();
    }

    @Test
    public void staticHelpers() throws Exception {
        StringBuilder sb = new StringBuilder("a-b_c");
        // An empty character set leaves the builder unchanged; the next call turns both '-' and
        // '_' into spaces.
        TypedDelegate.replaceChars(sb, new char[0], ' ');
        TypedDelegate.replaceChars(sb, new char[]{'-', '_'}, ' ');
        assertEquals("a b c", sb.toString());
        assertEquals(3, TypedDelegate.dateStyleToCode(DateStyleOption.SHORT));
        assertEquals(1, TypedDelegate.timeStyleToCode(TimeStyleOption.LONG));
        // UNDEFINED has no code, so the conversion throws; the test checks error code 6 and the
        // message.
        ErrorCodeException e = assertThrows(ErrorCodeException.class, () -> TypedDelegate.timeStyleToCode(TimeStyleOption.UNDEFINED));
        assertEquals("Invalid DateStyle: UNDEFINED", e.getMessage());
        assertEquals(6, e.code);
    }

    @Test
    public void initialDelegates() {
        assertTrue(new TypedDelegate(18).delegate instanceof LinkedHashSet);
        assertTrue(new TypedDelegate(20).delegate instanceof LinkedHashMap);
        ExtraCroppingQuirk crop = new ExtraCroppingQuirk();
        IncorrectJpegMetadataQuirk jpeg = new IncorrectJpegMetadataQuirk();
        // Kind 3 reads the static registry and picks the ExtraCroppingQuirk even though it is
        // listed second. The registry is cleared straight after, so no other test sees it.
        DeviceQuirkRegistry.quirks = new QuirkCollection(Arrays.asList(jpeg, crop));
        assertSame(crop, new TypedDelegate(3).delegate);
        DeviceQuirkRegistry.quirks = null;
        // The collection constructor picks the IncorrectJpegMetadataQuirk, which is again listed
        // second.
        assertSame(jpeg, new TypedDelegate(new QuirkCollection(Arrays.asList(crop, jpeg))).delegate);
    }

    @Test
    public void callbacks() {
        MenuHost host = new MenuHost();
        Window.Callback window = host.windowCallback = mock(Window.Callback.class);
        AppMenu menu = mock(AppMenu.class);
        TypedDelegate menus = new TypedDelegate(0, host);
        host.decor.toolbar = () -> true;
        // While the toolbar check is true, a panel change closes panel 108.
        menus.onMenuPanelChanged(menu);
        verify(window).onPanelClosed(108, menu);
        host.decor.toolbar = () -> false;
        // With the check false, the mock's onPreparePanel returns false and nothing opens. Only
        // after it is stubbed to true does the next change open menu 108, and verify proves that
        // happened exactly once.
        menus.onMenuPanelChanged(menu);
        when(window.onPreparePanel(0, null, menu)).thenReturn(true);
        menus.onMenuPanelChanged(menu);
        verify(window).onMenuOpened(108, menu);

        AggregateFuture future = new AggregateFuture();
        TypedDelegate once = new TypedDelegate(0, future);
        FutureCompleter completer = new FutureCompleter();
        // The first result is stored, and the call returns ListFuture[...] wrapped around the
        // delegate's own string. A second call throws and leaves the first completer in place.
        assertEquals("ListFuture[" + once + "]", once.setFutureResult(completer));
        assertEquals("The result can only set once!", assertThrows(IllegalStateException.class, () -> once.setFutureResult(null)).getMessage());
        assertSame(completer, future.completer);

        TypedDelegate audio = new TypedDelegate(14, new AudioInput() {
            @Override
            public int hashCode() {
                return 255;
            }
        });
        // The source's hash of 255 is logged as 0xff. The success line from onComplete comes first
        // and the error line from onFailure second.
        audio.onComplete(null);
        audio.onFailure(new Exception());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Recorder");
        assertEquals("Released audio source successfully: 0xff", logs.get(0).msg);
        assertEquals("An error occurred while attempting to release audio source: 0xff", logs.get(1).msg);
        UnaryAction action = mock(UnaryAction.class);
        new TypedDelegate(5, action).onComplete("r");
        verify(action).invoke("r");
        int[] ran = {0};
        TypedDelegate task = new TypedDelegate(2, (Task) () -> ran[0]++);
        // A failure never runs the task and a null result runs it once; a non-null result of
        // another type fails the cast.
        task.onFailure(null);
        task.onComplete(null);
        assertEquals(1, ran[0]);
        assertThrows(ClassCastException.class, () -> task.onComplete("x"));
        BundleResolver resolver = mock(BundleResolver.class);
        Bundle bundle = new Bundle();
        new TypedDelegate(0, resolver).onBundleResult(bundle);
        verify(resolver).resolve(bundle);
        // The size function receives the wrapped value "abcd" and returns its length, 4.
        assertEquals(4, new TypedDelegate(new DelegateOwner(), o -> ((String) o).length()).getItemSize(new SizedEntry(new ValueWrapper("abcd"))));
        // A supplier yielding "b" gets a NodeChildCallback whose parent is d; "a" gets no
        // callback.
        assertSame(d, ((NodeChildCallback) d.createChildCallback(() -> "b")).parent);
        assertNull(d.createChildCallback(() -> "a"));
        assertNull(d.createAlternate(null, null));
    }

    @Test
    public void retentionKeepsCutoff() {
        // Now is 100000 and the age limit is 60000, so the cutoff is 40000. Only the row at 39999
        // is older, so execute reports 1 deletion and the rows at 40000 and 50000 remain.
        EventStore store = new EventStore(ctx, () -> 100000, new EventStore.Config(60000));
        SQLiteDatabase db = store.getDatabase();
        for (long t : new long[]{39999, 40000, 50000}) db.execSQL("INSERT INTO events VALUES (?)", new Object[]{t});
        assertEquals(1, new TypedDelegate(0, store).execute());
        assertEquals(2, DatabaseUtils.queryNumEntries(db, "events"));
    }

    @Test
    public void progressEvents() {
        ReactEventView view = new ReactEventView(ctx);
        view.setId(5);
        FrameLayout root = new FrameLayout(ctx);
        root.setId(11);
        root.addView(view);
        TypedDelegate events = new TypedDelegate(0, view);
        // Dispatching before any dispatcher is set must not throw, and it adds nothing to the
        // record.
        events.dispatchScrollEvent(0.5f, true, false);
        StringBuilder sb = new StringBuilder();
        view.eventDispatcher = e -> {
            ProgressEvent p = (ProgressEvent) e;
            sb.append(p.surfaceId + "," + p.viewTag + "," + p.progress + "," + p.closing + p.forward + p.coalescingKey + ";");
        };
        events.dispatchScrollEvent(0.5f, true, false);
        events.dispatchScrollEvent(-0.2f, false, true);
        events.dispatchScrollEvent(1.7f, false, false);
        // Surface id 11 comes from the parent's id and tag 5 from the view's. A progress of -0.2
        // is clamped to 0.0 and 1.7 to 1.0. The coalescing key differs with each flag pair: 3 for
        // closing, 1 for forward, 2 for neither.
        assertEquals("11,5,0.5,truefalse3;11,5,0.0,falsetrue1;11,5,1.0,falsefalse2;", sb.toString());
    }

    @Test
    public void diskStoreAndBundleLoader() {
        SizedDiskStore store = (SizedDiskStore) new TypedDelegate(ctx).createDiskStore();
        assertEquals(new File(ctx.getCacheDir(), "image_manager_disk_cache"), store.directory);
        assertTrue(store.directory.isDirectory());
        // 262144000 bytes is 250 × 1024 × 1024.
        assertEquals(262144000L, store.maxSize);
        assertEquals(17, store.action.kind);

        ReactInstance instance = new ReactInstance();
        TypedDelegate loader = new TypedDelegate(0, instance);
        // A null source URL throws before anything is recorded or set; the three-entry load list
        // below confirms this.
        assertThrows(NullPointerException.class, () -> loader.loadScriptFromFile("/f", null, false));
        assertNull(instance.instanceContext.sourceURL.get());
        loader.loadScriptFromAssets(ctx.getAssets(), "index.bundle", false);
        assertEquals("index.bundle", instance.instanceContext.sourceURL.get());
        loader.loadScriptFromFile("/f", "http://s", false);
        // A split bundle is recorded but does not replace the source URL. setSourceURLs then sets
        // the source URL to the device URL.
        loader.loadSplitBundleFromFile("/g", "http://t");
        assertEquals("http://s", instance.instanceContext.sourceURL.get());
        loader.setSourceURLs("d", "r");
        assertEquals("d", instance.instanceContext.sourceURL.get());
        assertEquals(Arrays.asList("assets:index.bundle", "file:/f http://s", "file:/g http://t"), instance.loads);
    }

    @Test
    public void adapterOperations() {
        // Commands 1, 2, 4 and 8 map to add, remove, update and move. Command 16 makes no layout
        // call, hence four entries.
        for (int command : new int[]{1, 2, 4, 8, 16}) d.applyLayoutUpdate(new AdapterOperation(command, 3, 2));
        assertEquals(Arrays.asList("add 3 2", "remove 3 2", "update 3 2", "move 3 2"), rv.mLayout.calls);
    }

    @Test
    public void findHolderSkipsExcludedViews() {
        ItemHolder hidden = child(3, false), removed = child(3, false), shown = child(3, false);
        removed.addFlags(8);
        rv.mChildHelper.excludedViews.add(hidden.itemView);
        // All three holders sit at position 3, but the excluded view and the holder flagged 8 are
        // skipped, so only shown matches. Once shown is detached, nothing matches.
        assertSame(shown, d.findHolderForPosition(3));
        rv.removeView(shown.itemView);
        assertNull(d.findHolderForPosition(3));
    }

    @Test
    public void markHoldersUpdated() {
        ItemHolder at3 = child(3, false), at5 = child(5, false), ignored = child(4, false), cached3 = child(3, true), cached5 = child(5, true);
        ignored.addFlags(128);
        // The range is positions 3 to 4. at3 gains flags 2 and 1024 plus a layout refresh, and at5
        // lies past the range. The holder flagged 128 is left alone. cached3 gains only flag 2 and
        // leaves the cache, while cached5 stays.
        d.markHoldersUpdated(3, 2);
        assertEquals(2 | 1024, at3.flags);
        assertTrue(((ItemLayoutParams) at3.itemView.getLayoutParams()).needsRefresh);
        assertEquals(0, at5.flags);
        assertEquals(128, ignored.flags);
        assertEquals(2, cached3.flags);
        assertEquals(Arrays.asList(cached5), rv.mRecycler.cachedHolders);
        assertTrue(rv.mItemsChanged);
    }

    @Test
    public void offsetsForInsertAndMove() {
        ItemHolder[] h = {child(4, false), child(5, false), child(5, true)};
        // Holders at position 5 or above, attached or cached, move up by 2; the one at 4 stays.
        d.offsetForInsert(5, 2);
        assertEquals("477", positions(h));
        assertTrue(rv.mState.mStructureChanged && rv.mItemsAddedOrRemoved);
        h = new ItemHolder[]{child(1, false), child(2, false), child(3, false), child(5, false), child(6, false), child(2, true), child(4, true)};
        // Moving 2 to 5 puts 2 at 5 and shifts 3 to 5 down by one, leaving 1 and 6 unchanged. The
        // reverse move restores the positions. Holders from the insert step are still attached but
        // are not printed.
        d.offsetForMove(2, 5);
        assertEquals("1524653", positions(h));
        d.offsetForMove(5, 2);
        assertEquals("1235624", positions(h));
    }
}
