/*
 * Drives a once-per-process native update sync: start records the context, may install a crash
 * handler and launches a background thread, and runSync (used by that thread and by
 * applyCrashHold) runs the state machine only while a usable nativeConfig is stored.
 * runStateMachine repeatedly hands its state and last event to FlowBridge.stepRound and executes
 * the returned commands through handleCommand, which performs downloads, HTTP requests, install
 * checks, commits and environment collection. A finish command records its outcome in
 * applyDownloadStatus, which either leaves the version activated or keeps its hash pending.
 * activatePending later commits that pending hash with the reset generation captured at download
 * time. The static fields hold this shared state across threads and callers.
 */
package cn.velrezo.modules.update;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import com.quabelia.yiling910.R;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ConfigCheckFailure;
import unnamed.CrashGuard;
import unnamed.CrashGuardHandler;
import unnamed.DownloadLatchListener;
import unnamed.DownloadNetworkException;
import unnamed.DownloadTask;
import unnamed.ErrorCodes;
import unnamed.FileOperationException;
import unnamed.HashUtils;
import unnamed.PrefsUtils;
import unnamed.ResponseValidator;
import unnamed.SyncConstants;
import unnamed.SyncTask;
import unnamed.ThreadUtils;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSource;

/**
 * Runs the native sync state machine at most once per process.
 */
public abstract class NativeSyncHandler {

    /**
     * Outbound HTTP client for the native sync path, derived from the
     * shared default client with 10s connect/read and 15s call timeouts.
     */
    public static final OkHttpClient httpClient;

    static {
        // Timeouts here are only defaults; the http command builds a per-request copy with its own
        // timeouts.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(10L, TimeUnit.SECONDS);
        builder.readTimeout(10L, TimeUnit.SECONDS);
        builder.callTimeout(15L, TimeUnit.SECONDS);
        httpClient = builder.build();
    }

    /**
     * Records the result of the finish command. Activated means the
     * version is already set for the next launch; otherwise the
     * downloaded hash is kept pending and activation is left to JS.
     */
    public static void applyDownloadStatus(JSONObject status, long resetGeneration) {
        // optString yields an empty string for a missing key, so a status without these fields
        // still reaches the log line below.
        String statusString = status.optString("status");
        String reason = status.optString("reason");

        // Any outcome other than a download leaves an earlier pendingHash untouched.
        if (!"downloaded".equals(statusString)) {
            Log.i(SyncConstants.TAG, "native sync: " + statusString + " (" + reason + ")");
            return;
        }

        String hash = status.optString("hash");
        if (status.optBoolean("activated")) {
            pendingHash = null;
            Log.i(SyncConstants.TAG, "native sync: downloaded " + hash + " and set for next launch");
            return;
        }

        // The generation is written before the hash; a reader that sees the new volatile
        // pendingHash also sees its generation.
        pendingResetGeneration = resetGeneration;
        pendingHash = hash;
        Log.i(SyncConstants.TAG, "native sync: downloaded " + hash + ", activation left to JS");
    }

    /**
     * Whether the native state machine may use the stored nativeConfig
     * right now. A null, unparseable or status-carrying result from
     * {@link FlowBridge#runnableConfig} means the config is not ready.
     */
    public static boolean isNativeConfigReady(UpdateContext ctx) {
        if (ctx == null) {
            return false;
        }
        // A missing pref still reaches runnableConfig as null; its answer alone decides readiness.
        String currentConfig = PrefsUtils.getString(ctx.prefs, "nativeConfig");
        ConfigCheckFailure configError;
        try {
            String classified = FlowBridge.runnableConfig(currentConfig);
            if (classified == null) {
                configError = new ConfigCheckFailure(8);
            } else {
                JSONObject out = new JSONObject(classified);
                if (out.has("status")) {
                    // Both reads throw if the field is missing, and that failure still lands in
                    // the not-ready outcome through the catch.
                    out.getString("status");
                    out.getString("reason");
                    configError = new ConfigCheckFailure(8);
                } else {
                    configError = null;
                }
            }
        } catch (JSONException e) {
            configError = new ConfigCheckFailure(8);
        }
        return configError == null;
    }

    /**
     * Passed into each SyncTask that runSync creates; set once by start.
     */
    public static volatile String contextTag;
    public static volatile String lastStatus;

    /**
     * Performs one command synchronously and returns the resulting action
     * JSON, which is fed into the next round.
     */
    public static JSONObject handleCommand(SyncTask task, JSONObject command, long configGeneration) throws JSONException {
        String type = command.getString("type");
        switch (type) {
            case "download":
                String kind = command.getString("strategy");

                // Deadline is in milliseconds on the startNanos clock; 5000 ms becomes startNanos
                // + 5,000,000,000 ns, which is four seconds after class load because startNanos is
                // one second earlier.
                double deadlineMs = command.getDouble("deadline");
                long deadline = startNanos + (long) (deadlineMs * 1_000_000.0d);
                CountDownLatch latch = new CountDownLatch(1);
                AtomicBoolean ok = new AtomicBoolean(false);
                AtomicReference<Throwable> err = new AtomicReference<>();
                DownloadLatchListener listener = new DownloadLatchListener(ok, latch, kind, err);
                String url = command.getString("url");

                String hash = command.getString("hash");
                String originHash = command.has("originHash") ? command.getString("originHash") : null;
                DownloadTask downloadTask;
                UpdateContext downloadContext = (UpdateContext) task.context;
                if ("diff".equals(kind)) {
                    // Only the diff strategy passes originHash, which is null when the command
                    // omits it; any unknown strategy falls back to a full download.
                    downloadTask = downloadContext.downloadDiff(url, hash, originHash, listener, deadline);
                } else if ("pdiff".equals(kind)) {
                    downloadTask = downloadContext.downloadPackageDiff(url, hash, listener, deadline);
                } else {
                    downloadTask = downloadContext.downloadFull(url, hash, listener, deadline);
                }
                JSONObject download = new JSONObject().put("type", "download");
                boolean completed = false;
                try {
                    // A deadline that has already passed gives a non-positive wait, so this
                    // returns at once and reports whether the listener has already finished.
                    completed = latch.await(deadline - System.nanoTime(), TimeUnit.NANOSECONDS);
                } catch (InterruptedException e) {
                    // An interrupt leaves completed false, so it is reported as a timeout.
                    Thread.currentThread().interrupt();
                }

                if (!completed) {
                    Log.w(SyncConstants.TAG, "native sync: download phase timed out during " + kind);
                    if (downloadTask != null) {
                        // Cancellation is done under the task's monitor so the cancelled flag and
                        // the current call are read and changed together.
                        synchronized (downloadTask) {
                            downloadTask.cancelled = true;
                            Call call = downloadTask.call;
                            if (call != null) {
                                call.cancel();
                            }
                        }
                    }
                    // A timed-out result carries no ok or code fields.
                    return download.put("timedOut", true);
                }

                download.put("ok", ok.get());
                Throwable declaredError = err.get();
                String errorCode = null;
                if (declaredError != null) {
                    // The exception type selects the code; a null error leaves the code out even
                    // when ok is false.
                    if (declaredError instanceof DownloadNetworkException) {
                        errorCode = ErrorCodes.NETWORK_ERROR;
                    } else {
                        if (declaredError instanceof FileOperationException) {
                            errorCode = "FILE_OPERATION_FAILED";
                        } else {
                            errorCode = "DOWNLOAD_FAILED";
                        }
                    }
                }
                if (errorCode != null) {
                    download.put("code", errorCode);
                }
                return download;

            case "http":
                JSONObject http = new JSONObject().put("type", "http");
                boolean usePost = command.optBoolean("post");
                String httpUrl = command.getString("url");
                String httpBody = usePost ? command.getString("body") : null;
                // Fractional milliseconds are truncated; 0.5 becomes 0 and is then raised to the 1
                // ms minimum below.
                long timeoutMs = (long) command.getDouble("timeoutMs");
                double callTimeoutMs = command.getDouble("callTimeoutMs");

                String fetched = null;
                try {
                    long callTimeout = (long) callTimeoutMs;
                    Request.Builder request = new Request.Builder();
                    request.url(httpUrl);
                    request.header("Accept", "application/json");
                    if (httpBody != null) {
                        // An unparseable media type leaves the body without one.
                        MediaType mediaType = null;
                        try {
                            // MediaType.get throws IllegalArgumentException for a bad string,
                            // hence the empty catch.
                            mediaType = MediaType.get("application/json; charset=utf-8");
                        } catch (IllegalArgumentException e) {
                        }
                        request.method("POST", RequestBody.create(httpBody, mediaType));
                    }

                    OkHttpClient.Builder builder = httpClient.newBuilder();
                    // Each request uses its own client copy so these timeouts never change the
                    // shared httpClient.
                    builder.connectTimeout(Math.max(1L, timeoutMs), TimeUnit.MILLISECONDS);
                    builder.readTimeout(Math.max(1L, timeoutMs), TimeUnit.MILLISECONDS);
                    builder.callTimeout(Math.max(1L, callTimeout), TimeUnit.MILLISECONDS);
                    OkHttpClient client = builder.build();

                    String text = null;
                    try (Response response = client.newCall(request.build()).execute()) {
                        ResponseValidator.validate(httpUrl, response);
                        ResponseBody body = response.body();
                        // Bodies declared or read beyond 1 MiB are ignored.
                        if (response.isSuccessful() && body != null && body.contentLength() <= 1_048_576L) {
                            BufferedSource source = body.source();
                            // request succeeds only when at least 1,048,577 bytes can be buffered;
                            // a body of exactly 1,048,576 bytes fails it and is read.
                            if (source.request(1_048_577L)) {
                                Log.w(SyncConstants.TAG,
                                        "native sync: response exceeds 1048576 bytes, ignoring endpoint");
                            } else {
                                MediaType contentType = body.contentType();
                                // A declared charset wins; otherwise the text is decoded as UTF-8.
                                Charset charset = contentType == null ? null : contentType.charset(StandardCharsets.UTF_8);
                                text = source.readString(charset == null ? StandardCharsets.UTF_8 : charset);
                            }
                        }
                    }
                    // Any failure, an unsuccessful status or an oversized body leaves fetched
                    // null.
                    fetched = text;
                } catch (Exception e) {
                    Log.w(SyncConstants.TAG, "native sync: request failed with " + e.getClass().getName() + ": " + e.getMessage());
                }
                if (fetched != null) {
                    // The timestamp is in seconds with a millisecond fraction, e.g. 1234.567.
                    http.put("text", fetched).put("at", System.currentTimeMillis() / 1000.0d);
                }
                // With no text the result is only the type, which tells the state machine the
                // fetch produced nothing.
                return http;

            case "checkInstalled":
                String installedHash = command.getString("hash");
                UpdateContext installContext = (UpdateContext) task.context;

                // The short-circuit keeps an invalid hash from ever being used as a path under
                // rootDir.
                return new JSONObject().put("type", "installed")
                        .put("installed", HashUtils.isValidHash(installedHash)
                                && InstallRecord.isInstalled(new File(installContext.rootDir, installedHash), installedHash));

            case "commit":
                // Missing hash or hashInfo throws JSONException out of handleCommand, since these
                // reads sit outside the try.
                String commitHash = command.getString("hash");
                String commitHashInfo = command.getString("hashInfo");
                JSONObject commit = new JSONObject().put("type", "committed");
                try {
                    long resetGeneration = (long) command.getDouble("resetGeneration");
                    // Empty strings are passed to commitUpdate as null.
                    String ctxHash = commitHash.isEmpty() ? null : commitHash;

                    String ctxHashInfo = commitHashInfo.isEmpty() ? null : commitHashInfo;

                    boolean activate = command.getBoolean("activate");
                    String info = command.getString("cache");

                    boolean committed = ((UpdateContext) task.context).commitUpdate(resetGeneration, ctxHash, ctxHashInfo, activate, info);

                    commit.put("ok", committed);
                    // A refused commit is only tagged config_changed when the config generation
                    // moved since this run started.
                    if (!committed && UpdateContext.configGeneration.get() != configGeneration) {
                        commit.put("reason", "config_changed");
                    }
                } catch (Exception e) {
                    Log.w(SyncConstants.TAG, "native sync: commit failed: " + e);
                    // On failure the result has error instead of ok.
                    commit.put("error", true);
                }
                return commit;

            case "collectEnv":
                // Environment info reported back to the state machine.
                UpdateContext ctx = (UpdateContext) task.context;
                String rolledBackVersion = (String) task.rolledBackVersion;
                String currentVersion = PrefsUtils.getString(ctx.prefs, "currentVersion");
                JSONObject env = new JSONObject();

                PackageInfo packageInfo = ctx.packageInfo;
                env.put("packageVersion", packageInfo != null ? packageInfo.versionName : null);
                // Explicit JSONObject.NULL keeps the key present; putting a plain null would drop
                // it, as happens for packageVersion and rolledBackVersion.
                env.put("currentVersion", currentVersion == null ? JSONObject.NULL : currentVersion);
                env.put("uuid", PrefsUtils.getString(ctx.prefs, "uuid"));
                env.put("rolledBackVersion", rolledBackVersion);
                env.put("buildTime", ctx.context.getString(R.string.pushy_build_time));
                env.put("os", "android " + Build.VERSION.SDK_INT);

                // Waits until the bundle hash is known; an interrupt reports it as empty.
                String bundleHash;
                // The wait has no timeout, so this command blocks until another thread sets
                // bundleHash and notifies the lock.
                synchronized (ctx.bundleHashLock) {
                    while (true) {
                        bundleHash = ctx.bundleHash;
                        if (bundleHash != null) {
                            break;
                        }
                        try {
                            // The loop re-reads bundleHash after each wakeup, so spurious or
                            // unrelated notifications just wait again.
                            ctx.bundleHashLock.wait();
                        } catch (InterruptedException e) {
                            Thread.currentThread().interrupt();
                            bundleHash = "";
                            break;
                        }
                    }
                }
                env.put("bundleHash", bundleHash);
                return new JSONObject().put("type", "env").put("env", env);

            default:
                // Unknown commands are echoed as an event carrying only their type.
                return new JSONObject().put("type", type);
        }
    }

    /**
     * Crash-hold entry: runs the sync if it has not run yet, waits for it
     * until the deadline, then activates a downloaded version that was
     * left pending for JS.
     */
    public static void applyCrashHold(long deadlineNanos) {
        UpdateContext ctx = currentContext;
        if (ctx == null) {
            return;
        }

        // Set before runSync so every round's event reports crashHold as true.
        crashHold = true;
        // Returns at once if the config is not ready or another thread already owns the sync; if
        // it runs here, syncDone is true afterwards and the wait below is skipped.
        runSync(deadlineNanos);

        // Waits only for a sync in progress on another thread, and only until deadlineNanos; a
        // deadline already past skips the wait.
        if (syncRunning.get() && !syncDone) {
            long remaining = deadlineNanos - System.nanoTime();
            if (remaining > 0) {
                try {
                    syncLatch.await(remaining, TimeUnit.NANOSECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    // An interrupted wait returns without activating.
                    return;
                }
            }
        }

        // Also reached after a timed-out wait, so activation can use whatever pendingHash the sync
        // left so far.
        activatePending(ctx);
    }

    /**
     * Activates the downloaded version left pending for JS, committed with the reset generation
     * recorded at its download; false if none is pending or a reset came since.
     */
    public static boolean activatePending(UpdateContext ctx) {
        String hash = pendingHash;
        if (hash != null) {
            String hashKey = "hash_" + hash;
            // The stored hash info gets the activated flag; missing or unparseable info is passed
            // to commitUpdate as null.
            String info = PrefsUtils.getString(ctx.prefs, hashKey);
            String activated = null;
            if (info != null) {
                try {
                    JSONObject obj = new JSONObject(info);
                    obj.put(activatedKey, true);
                    activated = obj.toString();
                } catch (JSONException ignored) {
                }
            }
            try {
                // A false result keeps pendingHash, so a later call can try again; an exception
                // also keeps it.
                if (ctx.commitUpdate(pendingResetGeneration, hash, activated, true, null)) {
                    pendingHash = null;
                    Log.i(SyncConstants.TAG, "activated downloaded version " + hash);
                    return true;
                } else {
                    Log.i(SyncConstants.TAG, "reset since download, dropping activation");
                }
            } catch (Exception e) {
                Log.w(SyncConstants.TAG, "activation failed: " + e);
            }
        }
        return false;
    }

    /**
     * Drives {@link FlowBridge#stepRound}, performing each round's
     * commands and feeding the last result back, until a finish command
     * or a null round. An incomplete mark set during the run is cleared
     * on the way out.
     */
    public static void runStateMachine(SyncTask task, long deadlineNanos) throws JSONException {
        // Both generations are captured once at the start and reused for every round.
        long resetGeneration = UpdateContext.resetGeneration.get();
        long configGeneration = UpdateContext.configGeneration.get();
        String configJson = PrefsUtils.getString(((UpdateContext) task.context).prefs, "nativeConfig");

        JSONObject event = new JSONObject()
                .put("type", "start")
                .put("config", configJson != null ? configJson : "")
                .put("resetGeneration", resetGeneration)
                .put("configGeneration", configGeneration)
                .put("sample", Math.random())
                .put("deadline", deadlineNanos != 0 ? (deadlineNanos - startNanos) / 1_000_000.0d : 0.0d);

        String state = null;
        boolean markedIncomplete = false;
        try {
            while (true) {
                // now is at least 1000 ms on the first round because startNanos lies one second
                // before class load.
                event.put("now", (System.nanoTime() - startNanos) / 1_000_000.0d)
                        .put("crashHold", crashHold);
                String stepped = FlowBridge.stepRound(state, event.toString());
                // A null round ends the run without a finish command, so applyDownloadStatus is
                // not called.
                if (stepped == null) {
                    break;
                }

                JSONObject result = new JSONObject(stepped);

                state = result.getJSONObject("state").toString();
                JSONArray commands = result.getJSONArray("commands");

                // Only the last command handled by handleCommand supplies the next event; if a
                // round has none, the next event holds only now and crashHold.
                event = new JSONObject();
                for (int i = 0; i < commands.length(); i++) {
                    JSONObject command = commands.getJSONObject(i);
                    String type = command.getString("type");
                    switch (type) {
                        case "markIncomplete":
                            // Set before the write so the finally clears the mark even if the
                            // write reported IllegalStateException.
                            markedIncomplete = true;

                            try {
                                ((UpdateContext) task.context).putString("nativeCheckIncomplete", "1");
                            } catch (IllegalStateException ex) {
                                break;
                            }
                            break;
                        default:

                            if ("finish".equals(type)) {
                                // Commands after finish in the same round are skipped; the finally
                                // block still runs.
                                applyDownloadStatus(command, resetGeneration);
                                // Terminal command: record the outcome and stop.
                                return;

                            } else {
                                event = handleCommand(task, command, configGeneration);
                            }
                            break;
                    }
                }
            }
        } finally {
            if (markedIncomplete) {

                try {
                    // Cleared only if the mark is still stored, so a mark already gone is not
                    // cleared twice.
                    if (PrefsUtils.getString(((UpdateContext) task.context).prefs, "nativeCheckIncomplete") != null) {
                        task.clearIncompleteMark();
                    }
                } catch (IllegalStateException ex) {
                    // ignore
                }
            }
        }
    }

    /**
     * One-shot guard for start; later calls return without changing anything.
     */
    public static final AtomicBoolean started = new AtomicBoolean(false);
    /**
     * Set once by the first runSync that passes the config check and never reset.
     */
    public static final AtomicBoolean syncRunning = new AtomicBoolean(false);
    /**
     * Released once, when that single sync ends, whether it succeeded or threw.
     */
    public static final CountDownLatch syncLatch = new CountDownLatch(1);
    public static volatile boolean syncDone = false;
    public static volatile String pendingHash = null;
    public static volatile long pendingResetGeneration = 0L;

    /**
     * Origin for every millisecond time exchanged with the state machine, fixed one second before
     * class initialization.
     */
    public static final long startNanos = System.nanoTime() - 1_000_000_000L;
    public static volatile boolean crashHold = false;
    public static volatile boolean initialized = false;

    public static void runSync(long deadline) {
        // Runs only when a usable nativeConfig is stored, and only once.
        if (!isNativeConfigReady(currentContext)) {
            return;
        }

        if (!syncRunning.compareAndSet(false, true)) {
            return;
        }
        try {
            runStateMachine(new SyncTask(0, currentContext, contextTag), deadline);
        } catch (Throwable e) {
            Log.w(SyncConstants.TAG, "native sync failed: " + e);
        } finally {
            // Set in finally so applyCrashHold waiters are released even on failure.
            syncDone = true;
            syncLatch.countDown();
        }
    }

    public static void start(UpdateContext ctx, String tag) {
        if (!started.compareAndSet(false, true)) {
            return;
        }
        // Context and tag are published before the background thread starts, so runSync sees them.
        currentContext = ctx;
        contextTag = tag;
        initialized = true;
        // With a stored nativeConfig, install the crash handler once.
        if (PrefsUtils.getString(ctx.prefs, "nativeConfig") != null && CrashGuard.installed.compareAndSet(false, true)) {
            CrashGuard.installedAt = SystemClock.elapsedRealtime();
            Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
            // The previous default handler is wrapped, not dropped, so the new handler is chained
            // in front of it.
            Thread.setDefaultUncaughtExceptionHandler(new CrashGuardHandler(previousHandler));
        }
        ThreadUtils.start("pushy-native-sync", 2, new NativeSyncRunnable(ctx));
    }

    /**
     * Null until start runs; runSync and applyCrashHold treat null as not ready and return early.
     */
    public static volatile UpdateContext currentContext;

    /**
     * Key added to stored hash info to mark a version activated in activatePending.
     */
    public static final String activatedKey = SyncConstants.ACTIVATED_KEY;

}
