/*
 * Implements many callback interfaces at once around one untyped delegate, which each method casts
 * to the type it needs. tag decides what the constructors store and selects the branch in the
 * shared onComplete and onFailure. A caller must build the instance with the delegate type that
 * matches the methods it will call, since a mismatch fails with ClassCastException. The roles
 * cover React bundle loading, RecyclerView position bookkeeping, a one-tap login handler that
 * settles the pending promise shared through AuthState's static fields, event pruning, a disk
 * cache factory and static enum-to-code helpers.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.camera.camera2.compat.quirk.ExtraCroppingQuirk;
import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.JSBundleLoaderDelegate;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.runtime.ReactInstance;
import com.facebook.react.uimanager.events.EventDispatcher;
import com.g.gysdk.GYResponse;
import com.g.gysdk.GyCallBack;
import com.quabelia.yiling910.QuabeliaGetuiAuthActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

import kotlin.Pair;

import org.json.JSONObject;

/**
 * Multi-purpose callback; which of its roles is active depends on {@link #tag}.
 */
public final class TypedDelegate implements DiskStoreFactory, FutureResolver, SizeCalculator, BundleCallback, GyCallBack, ResultCallback, JSBundleLoaderDelegate, NodeCallback, TransactionTask, MenuCallback, StateListener {
	/**
	 * The (int) constructor branches on 18 and 20, and onComplete and onFailure branch on 5 and
	 * 14.
	 */
	public final int tag;
	/**
	 * Holds whatever object the chosen role works on, and stays null when the (int, boolean)
	 * constructor is used.
	 */
	public Object delegate;

	/**
	 * Tag 18 gets an empty insertion-ordered set, tag 20 an empty insertion-ordered map, and every
	 * other tag the result of looking up ExtraCroppingQuirk in the device registry.
	 */
	public TypedDelegate(int tag) {
		this.tag = tag;
		switch (tag) {
			case 18:
				this.delegate = new LinkedHashSet<>();
				return;
			case 20:
				this.delegate = new LinkedHashMap<>();
				return;
			default: {
				this.delegate = DeviceQuirkRegistry.get().getQuirk(ExtraCroppingQuirk.class);
				return;
			}
		}
	}

	/**
	 * delegate stays null here, so only methods that do not read it can be called without failing.
	 */
	public TypedDelegate(int tag, boolean ignored) {
		this.tag = tag;
	}

	public TypedDelegate(Context context) {
		this.tag = 0;
		this.delegate = new ContextHolder(context);
	}

	public TypedDelegate(int tag, Object delegate) {
		this.tag = tag;
		this.delegate = delegate;
	}

	public TypedDelegate(QuirkCollection quirks) {
		this.tag = 1;
		this.delegate = quirks.getQuirk(IncorrectJpegMetadataQuirk.class);
	}

	public TypedDelegate(DelegateOwner owner, SizeCalculator calculator) {
		this.tag = 4;
		this.delegate = calculator;
	}

	private final void logError(Throwable error) {
	}

	/**
	 * Rewrites the builder in place, checking each character against every target. For example,
	 * "a/b:c" with targets '/' and ':' and replacement '_' becomes "a_b_c".
	 */
	public static void replaceChars(StringBuilder sb, char[] targets, char replacement) {
		for (int i = 0; i < sb.length(); i++) {
			char current = sb.charAt(i);
			for (char target : targets) {
				if (current == target) {
					sb.setCharAt(i, replacement);
					break;
				}
			}
		}
	}

	/**
	 * Ordinals 0 to 3 map to the same codes 0 to 3. Any other ordinal throws ErrorCodeException
	 * with code 6.
	 */
	public static int dateStyleToCode(DateStyleOption style) throws ErrorCodeException {
		int ordinal = style.ordinal();
		if (ordinal != 0) {
			if (ordinal == 1) {
				return 1;
			}
			if (ordinal != 2) {
				if (ordinal == 3) {
					return 3;
				}
				throw new ErrorCodeException("Invalid DateStyle: ".concat(style.toString()), 6);
			}
			return 2;
		}
		return 0;
	}

	/**
	 * Uses the same ordinal-to-code mapping as dateStyleToCode, here for time styles.
	 */
	public static int timeStyleToCode(TimeStyleOption style) throws ErrorCodeException {
		int ordinal = style.ordinal();
		if (ordinal != 0) {
			if (ordinal == 1) {
				return 1;
			}
			if (ordinal != 2) {
				if (ordinal == 3) {
					return 3;
				}
				throw new ErrorCodeException("Invalid DateStyle: ".concat(style.toString()), 6);
			}
			return 2;
		}
		return 0;
	}

	/**
	 * When the toolbar menu is showing, reports the panel as closed. Otherwise it asks the window
	 * callback to prepare the options panel and reports it as opened only if preparation returns
	 * true.
	 */
	@Override
	public final void onMenuPanelChanged(AppMenu menu) {
		MenuHost host = (MenuHost) this.delegate;
		boolean showing = host.decor.toolbar.isMenuShowing();
		Window.Callback callback = host.windowCallback;
		if (showing) {
			callback.onPanelClosed(108, menu);
		} else if (callback.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)) {
			callback.onMenuOpened(108, menu);
		}
	}

	/**
	 * The completer can be stored only once, because a second call fails the null check before
	 * overwriting it. The returned string only labels this future.
	 */
	@Override
	public final Object setFutureResult(FutureCompleter completer) {
		AggregateFuture future = (AggregateFuture) this.delegate;
		StateChecks.check("The result can only set once!", future.completer == null);
		future.completer = completer;
		return "ListFuture[" + this + "]";
	}

	/**
	 * Only tag 14 reacts, logging the audio input's hash as hex; every other tag ignores the
	 * failure.
	 */
	@Override
	public final void onFailure(Throwable error) {
		if (this.tag != 14) {
			return;
		}
		AudioInput audioInput = (AudioInput) this.delegate;
		DebugLog.debug("Recorder", String.format("An error occurred while attempting to release audio source: 0x%x", Integer.valueOf(audioInput.hashCode())));
	}

	/**
	 * Tag 5 passes the result to a UnaryAction, and tag 14 logs a successful audio release. Any
	 * other tag casts the result to Void and runs the delegate Task.
	 */
	@Override
	public final void onComplete(Object result) {
		if (this.tag != 5) {
			if (this.tag != 14) {
				Void ignored = (Void) result;
				((Task) this.delegate).run();
				return;
			}
			Void ignored = (Void) result;
			AudioInput audioInput = (AudioInput) this.delegate;
			DebugLog.debug("Recorder", String.format("Released audio source successfully: 0x%x", Integer.valueOf(audioInput.hashCode())));
			return;
		}
		((UnaryAction) this.delegate).invoke(result);
	}

	/**
	 * Unwraps the entry's value and leaves the sizing to the SizeCalculator stored by the (owner,
	 * calculator) constructor.
	 */
	@Override
	public final int getItemSize(Object item) {
		SizedEntry entry = (SizedEntry) item;
		return ((SizeCalculator) this.delegate).getItemSize(entry.value.unwrap());
	}

	/** Deletes every stored event older than the configured retention period. */
	@Override
	public Object execute() {
		EventStore store = (EventStore) this.delegate;
		// For example, a clock time of 10,000,000 with a retention of 3,600,000 gives a cutoff of
		// 6,400,000, and rows whose timestamp_ms is below it are deleted.
		long cutoff = store.clock.getTime() - store.config.retentionMs;
		SQLiteDatabase database = store.getDatabase();
		// Because endTransaction runs in finally, the delete is committed only if
		// setTransactionSuccessful ran. An exception from delete rolls it back and propagates.
		database.beginTransaction();
		int deleted;
		try {
			deleted = database.delete("events", "timestamp_ms < ?", new String[]{String.valueOf(cutoff)});
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
		// Returns the count of deleted rows, boxed as an Integer.
		return deleted;
	}

	@Override
	public final void onBundleResult(Bundle bundle) {
		BundleResolver resolver = (BundleResolver) this.delegate;
		resolver.resolve(bundle);
	}

	/**
	 * Normalizes value, then dispatches a ProgressEvent that carries the closing and forward
	 * flags. Nothing is sent when the view has no event dispatcher.
	 */
	public final void dispatchScrollEvent(float value, boolean closing, boolean forward) {
		ReactEventView view = (ReactEventView) this.delegate;
		float progress = RangeUtils.normalize(value);
		// Progress 0 gets key 1, progress 1 gets key 2 and anything in between gets key 3, so the
		// two end states never share a coalescing key with intermediate progress.
		short coalescingKey = (short) (progress == 0.0f ? 1 : progress == 1.0f ? 2 : 3);
		EventDispatcher dispatcher = view.getReactEventDispatcher();
		if (dispatcher != null) {
			dispatcher.dispatchEvent(new ProgressEvent(SurfaceLookup.getSurfaceId(view), view.getId(), progress, closing, forward, coalescingKey));
		}
	}

	/**
	 * Builds a size-limited store under the app cache directory. It returns null when there is no
	 * cache directory or when the subdirectory neither exists nor can be created.
	 */
	@Override
	public final DiskStore createDiskStore() {
		File cacheDir = ((ContextHolder) this.delegate).context.getCacheDir();
		File file = cacheDir == null ? null : new File(cacheDir, "image_manager_disk_cache");
		if (file != null && (file.isDirectory() || file.mkdirs())) {
			SizedDiskStore store = new SizedDiskStore();
			store.action = new CodeAction(17);
			store.directory = file;
			// 262144000 is 250 × 1024 × 1024.
			store.maxSize = 262144000L;
			store.callback = new PreLoginCallback(16);
			return store;
		}
		return null;
	}

	/**
	 * A null argument fails at getClass before any state changes. The source URL is recorded
	 * before the bundle starts loading.
	 */
	@Override
	public final void loadScriptFromAssets(AssetManager assetManager, String assetUrl, boolean synchronous) {
		assetManager.getClass();
		assetUrl.getClass();
		ReactInstance reactInstance = (ReactInstance) this.delegate;
		reactInstance.instanceContext.sourceURL.set(assetUrl);
		ReactInstance.loadJSBundleFromAssets(reactInstance, assetManager, assetUrl);
	}

	/**
	 * Same steps as loadScriptFromAssets, but for a file path, recording sourceUrl as the source
	 * URL.
	 */
	@Override
	public final void loadScriptFromFile(String fileName, String sourceUrl, boolean synchronous) {
		fileName.getClass();
		sourceUrl.getClass();
		ReactInstance reactInstance = (ReactInstance) this.delegate;
		reactInstance.instanceContext.sourceURL.set(sourceUrl);
		ReactInstance.loadJSBundleFromFile(reactInstance, fileName, sourceUrl);
	}

	/**
	 * Unlike loadScriptFromFile, this leaves the recorded source URL unchanged.
	 */
	@Override
	public final void loadSplitBundleFromFile(String fileName, String sourceUrl) {
		fileName.getClass();
		sourceUrl.getClass();
		ReactInstance.loadJSBundleFromFile((ReactInstance) this.delegate, fileName, sourceUrl);
	}

	@Override
	public final void onEvent(NamedNode node, Object obj) {
	}

	@Override
	public final ChildCallback createChildCallback(NamedNode node) {
		if ("b".equals(node.getName())) {
			return new NodeChildCallback(this, 2);
		}
		return null;
	}

	@Override
	public final boolean onMenuItemSelected(AppMenu menu, MenuItem menuItem) {
		return false;
	}

	/**
	 * Forwards the operation's range to the layout manager by command: 1 added, 2 removed, 4
	 * updated, 8 moved. Any other command is ignored.
	 */
	public final void applyLayoutUpdate(AdapterOperation operation) {
		RecyclerView recyclerView = (RecyclerView) this.delegate;
		int command = operation.command;
		if (command != 1) {
			if (command != 2) {
				if (command != 4) {
					if (command == 8) {
						recyclerView.mLayout.onItemsMoved(operation.positionStart, operation.itemCount);
						return;
					}
					return;
				}
				recyclerView.mLayout.onItemsUpdated(operation.positionStart, operation.itemCount);
				return;
			}
			recyclerView.mLayout.onItemsRemoved(operation.positionStart, operation.itemCount);
			return;
		}
		recyclerView.mLayout.onItemsAdded(operation.positionStart, operation.itemCount);
	}

	/**
	 * Scans the children for a holder at position that is not removed. A match whose view is in
	 * excludedViews is remembered while the scan continues looking for one that is not. If matches
	 * exist only at child 1, which is excluded, and child 3, which is not, child 3 is returned; if
	 * only child 1 matched, the result is null.
	 */
	public ItemHolder findHolderForPosition(int position) {
		RecyclerView recyclerView = (RecyclerView) this.delegate;
		int childCount = recyclerView.mChildHelper.getAllChildCount();
		ItemHolder found = null;
		for (int index = 0; index < childCount; index++) {
			ItemHolder holder = RecyclerView.getChildViewHolderInt(recyclerView.mChildHelper.getAllChildAt(index));
			if (holder != null && !holder.isRemoved() && holder.position == position) {
				ChildTracker tracker = recyclerView.mChildHelper;
				View itemView = holder.itemView;
				if (!((ArrayList) tracker.excludedViews).contains(itemView)) {
					found = holder;
					break;
				}
				found = holder;
			}
		}
		if (found != null) {
			ChildTracker tracker = recyclerView.mChildHelper;
			View itemView = found.itemView;
			if (!((ArrayList) tracker.excludedViews).contains(itemView)) {
				return found;
			}
		}
		return null;
	}

	/**
	 * Covers the half-open range [start, start + count), so start 3 with count 2 affects positions
	 * 3 and 4. Matching children that are not ignored get flags 2 and 1024 and layout params
	 * marked for refresh. Matching cached holders get flag 2 and are recycled.
	 */
	public void markHoldersUpdated(int start, int count) {
		RecyclerView recyclerView = (RecyclerView) this.delegate;
		int childCount = recyclerView.mChildHelper.getAllChildCount();
		int end = count + start;
		for (int index = 0; index < childCount; index++) {
			View view = recyclerView.mChildHelper.getAllChildAt(index);
			ItemHolder holder = RecyclerView.getChildViewHolderInt(view);
			if (holder != null && !holder.isIgnored()) {
				int position = holder.position;
				if (position >= start && position < end) {
					holder.addFlags(2);
					holder.addFlags(1024);
					((ItemLayoutParams) view.getLayoutParams()).needsRefresh = true;
				}
			}
		}
		ViewRecycler recycler = recyclerView.mRecycler;
		ArrayList cached = (ArrayList) recycler.cachedHolders;
		// Walking backward keeps the indexes still to visit valid if recycleCachedAt removes the
		// entry at the current index.
		for (int index = cached.size() - 1; index >= 0; index--) {
			ItemHolder holder = (ItemHolder) cached.get(index);
			if (holder != null) {
				int position = holder.position;
				if (position >= start && position < end) {
					holder.addFlags(2);
					recycler.recycleCachedAt(index);
				}
			}
		}
		recyclerView.mItemsChanged = true;
	}

	/**
	 * Shifts holders at or after start by count, so inserting 2 at 5 moves position 5 to 7 and
	 * leaves position 4 alone. Ignored children are skipped, but cached holders are not. Only the
	 * child shifts set mStructureChanged.
	 */
	public void offsetForInsert(int start, int count) {
		RecyclerView recyclerView = (RecyclerView) this.delegate;
		int childCount = recyclerView.mChildHelper.getAllChildCount();
		for (int index = 0; index < childCount; index++) {
			ItemHolder holder = RecyclerView.getChildViewHolderInt(recyclerView.mChildHelper.getAllChildAt(index));
			if (holder != null && !holder.isIgnored() && holder.position >= start) {
				holder.offsetPosition(count, false);
				recyclerView.mState.mStructureChanged = true;
			}
		}
		ArrayList cached = (ArrayList) recyclerView.mRecycler.cachedHolders;
		int size = cached.size();
		for (int index = 0; index < size; index++) {
			ItemHolder holder = (ItemHolder) cached.get(index);
			if (holder != null && holder.position >= start) {
				holder.offsetPosition(count, false);
			}
		}
		recyclerView.requestLayout();
		recyclerView.mItemsAddedOrRemoved = true;
	}

	/**
	 * Moves the holder at from to to and shifts the ones between by one. For a move from 2 to 5,
	 * the holder at 2 gains 3 and lands on 5, while 3, 4 and 5 each lose 1. For a move from 5 to
	 * 2, the holder at 5 loses 3 and lands on 2, while 2, 3 and 4 each gain 1.
	 */
	public void offsetForMove(int from, int to) {
		RecyclerView recyclerView = (RecyclerView) this.delegate;
		int childCount = recyclerView.mChildHelper.getAllChildCount();
		// The cached list gets its own offset and bounds: -1 for a forward move and 1 for a
		// backward move, the same as childOffset.
		int cachedOffset = -1;
		int start;
		int end;
		int childOffset;
		if (from < to) {
			start = from;
			end = to;
			childOffset = -1;
		} else {
			end = from;
			start = to;
			childOffset = 1;
		}
		for (int index = 0; index < childCount; index++) {
			ItemHolder holder = RecyclerView.getChildViewHolderInt(recyclerView.mChildHelper.getAllChildAt(index));
			if (holder != null) {
				int position = holder.position;
				if (position >= start && position <= end) {
					if (position == from) {
						holder.offsetPosition(to - from, false);
					} else {
						holder.offsetPosition(childOffset, false);
					}
					recyclerView.mState.mStructureChanged = true;
				}
			}
		}
		ArrayList cached = (ArrayList) recyclerView.mRecycler.cachedHolders;
		int cachedStart;
		int cachedEnd;
		if (from < to) {
			cachedStart = from;
			cachedEnd = to;
		} else {
			cachedEnd = from;
			cachedStart = to;
			cachedOffset = 1;
		}
		int size = cached.size();
		for (int index = 0; index < size; index++) {
			ItemHolder holder = (ItemHolder) cached.get(index);
			if (holder != null) {
				int position = holder.position;
				if (position >= cachedStart && position <= cachedEnd) {
					if (position == from) {
						holder.offsetPosition(to - from, false);
					} else {
						holder.offsetPosition(cachedOffset, false);
					}
				}
			}
		}
		recyclerView.requestLayout();
		recyclerView.mItemsAddedOrRemoved = true;
	}

	@Override
	public final void onTransition(NamedNode from, NodeEdge edge, NamedNode to) {
	}

	@Override
	public final NodeCallback createAlternate(NodeEdge edge, NamedNode node) {
		return null;
	}

	@Override
	public final void onRelease(NamedNode node, NodeValue value) {
	}

	@Override
	public final void onReset() {
	}

	/**
	 * Records deviceUrl as the source URL; sourceUrl is only checked for null.
	 */
	@Override
	public final void setSourceURLs(String deviceUrl, String sourceUrl) {
		deviceUrl.getClass();
		sourceUrl.getClass();
		((ReactInstance) this.delegate).instanceContext.sourceURL.set(deviceUrl);
	}

	/**
	 * Does nothing once one-tap login is unavailable. Otherwise it marks the activity cancelled
	 * and rejects the login for the current session generation with an error text taken from the
	 * response JSON's msg, then errorMsg. It uses a fixed fallback message when both are blank,
	 * the response is blank or parsing throws, and then finishes the activity.
	 */
	@Override
	public final void onFailed(GYResponse response) {
		String message;
		response.getClass();
		QuabeliaGetuiAuthActivity activity = (QuabeliaGetuiAuthActivity) this.delegate;
		if (!activity.isOneTapAvailable()) {
			return;
		}
		activity.userCancelled = true;
		long generation = activity.getSessionGeneration();
		String msg = response.getMsg();
		if (msg != null && !StringUtils.isBlank(msg)) {
			try {
				JSONObject json = new JSONObject(msg);
				String text = json.optString("msg");
				if (StringUtils.isBlank(text)) {
					text = json.optString("errorMsg");
				}
				if (StringUtils.isBlank(text)) {
					text = "一键登录失败，请稍后重试。";
				}
				message = text;
			} catch (Throwable unused) {
				message = "一键登录失败，请稍后重试。";
			}
		} else {
			message = "一键登录失败，请稍后重试。";
		}
		AuthState.reject(generation, "MOBILE_AUTH_LOGIN_FAILED", message);
		activity.finish();
	}

	/**
	 * Once the availability check passes, every path marks the activity cancelled and finishes it.
	 * A blank token rejects with the empty-token code, and a missing legalInteraction map rejects
	 * with its own code. Otherwise the pending promise may be resolved.
	 */
	@Override
	public final void onSuccess(GYResponse response) {
		String gyuidValue;
		response.getClass();
		QuabeliaGetuiAuthActivity activity = (QuabeliaGetuiAuthActivity) this.delegate;
		if (!activity.isOneTapAvailable()) {
			return;
		}
		String msg = response.getMsg();
		Pair tokenAndProcess = new Pair(null, null);
		if (msg != null && !StringUtils.isBlank(msg)) {
			try {
				JSONObject json = new JSONObject(msg);
				JSONObject data = json.optJSONObject("data");
				// The token candidates are data.token then the top-level token. The process id
				// candidates are processId, processID and process_id, checked in data first and
				// then at the top level.
				tokenAndProcess = new Pair(QuabeliaGetuiAuthActivity.firstNonBlank(data == null ? null : data.optString("token"), json.optString("token")), QuabeliaGetuiAuthActivity.firstNonBlank(data == null ? null : data.optString("processId"), data == null ? null : data.optString("processID"), data == null ? null : data.optString("process_id"), json.optString("processId"), json.optString("processID"), json.optString("process_id")));
			} catch (Throwable unused) {
				// A parse failure leaves both token and process id null, which leads to the
				// empty-token rejection below.
				tokenAndProcess = new Pair(null, null);
			}
		}
		String token = (String) tokenAndProcess.getFirst();
		String gyuid = response.getGyuid();
		if (gyuid != null) {
			// Trims the gyuid from the SDK, while a null gyuid stays null.
			gyuidValue = StringUtils.trim(gyuid).toString();
		} else {
			gyuidValue = null;
		}
		if (token != null && !StringUtils.isBlank(token)) {
			Map map = activity.legalInteraction;
			if (map == null) {
				activity.userCancelled = true;
				long generation = activity.getSessionGeneration();
				AuthState.reject(generation, "MOBILE_AUTH_LEGAL_INTERACTION_MISSING", "请重新确认协议后登录");
				activity.finish();
				return;
			}
			activity.userCancelled = true;
			long generation = activity.getSessionGeneration();
			String processId = (String) tokenAndProcess.getSecond();
			AuthState authState = AuthState.INSTANCE;
			synchronized (authState) {
				// The promise resolves only while the state is active for this generation and the
				// flow id matches. Otherwise nothing resolves, but the activity still finishes.
				if (authState.isActive(generation) && Equality.areEqual(map.get("clientFlowId"), AuthState.clientFlowId)) {
					AuthState.completed = true;
					WritableMap result = Arguments.createMap();
					result.putString("credential", token);
					result.putString("provider", "getui");
					result.putMap("nativeLegalInteraction", Arguments.makeNativeMap(map));
					// A blank SDK gyuid falls back to the one cached for this flow.
					if (gyuidValue != null && StringUtils.isBlank(gyuidValue)) {
						gyuidValue = null;
					}
					if (gyuidValue == null) {
						gyuidValue = AuthState.cachedGyuid;
						if (gyuidValue != null && StringUtils.isBlank(gyuidValue)) {
							gyuidValue = null;
						}
					}
					// Metadata is attached only when the process id or the gyuid is non-blank, and
					// it carries only the non-blank entries.
					if ((processId != null && !StringUtils.isBlank(processId)) || (gyuidValue != null && !StringUtils.isBlank(gyuidValue))) {
						WritableMap metadata = Arguments.createMap();
						if (processId != null && !StringUtils.isBlank(processId)) {
							metadata.putString("processId", processId);
						}
						if (gyuidValue != null && !StringUtils.isBlank(gyuidValue)) {
							metadata.putString("gyuid", gyuidValue);
						}
						result.putMap("metadata", metadata);
					}
					Promise promise = AuthState.pendingPromise;
					if (promise != null) {
						promise.resolve(result);
					}
					// The pending promise and the cached gyuid are cleared while still holding the
					// lock, so a later callback in this flow has nothing left to resolve.
					AuthState.pendingPromise = null;
					AuthState.cachedGyuid = null;
				}
			}
			activity.finish();
			return;
		}
		activity.userCancelled = true;
		long generation = activity.getSessionGeneration();
		AuthState.reject(generation, "MOBILE_AUTH_EMPTY_TOKEN", "号码认证已完成，但未获取到有效票据。");
		activity.finish();
	}
}
