/*
 * Holds the hot update state for the process and makes the launch-time decisions: the constructor
 * checks the stored current version, picks the bundle file for this launch, hashes the built-in
 * bundle and then starts the native sync. Static generation counters let setNativeConfig
 * invalidate commits from runs begun earlier, and commitUpdate checks them under the instance lock
 * before writing prefs. Downloads go under rootDir as hash.zip and unpack into a directory named
 * by the hash.
 */
package cn.velrezo.modules.update;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicLong;

import okio.BufferedSource;
import okio.HashingSink;
import okio.Okio;

import unnamed.DownloadListener;
import unnamed.DownloadTask;
import unnamed.FileOperationException;
import unnamed.HashUtils;
import unnamed.PrefsUtils;
import unnamed.ThreadUtils;

/**
 * The app's hot update state: its prefs, the installed versions under rootDir (one directory per
 * hash) and their downloads. Created once at launch; the constructor starts the native sync.
 */
public class UpdateContext {
    /** Bumped when a commit of an earlier run must no longer apply. */
    public static final AtomicLong resetGeneration = new AtomicLong();
    /** Bumped when nativeConfig is written. */
    public static final AtomicLong configGeneration = new AtomicLong();

    public final Context context;
    public final SharedPreferences prefs;
    public final String rootDir;
    public final PackageInfo packageInfo;
    /**
     * Lock and monitor for bundleHash; the constructor notifies all threads waiting on it once the
     * hash is set.
     */
    public final Object bundleHashLock = new Object();
    /** SHA-256 of the app's built-in JS bundle, "" when unreadable; null until known. */
    public volatile String bundleHash;
    /** The bundle this launch runs: the current version's file, else the built-in asset. */
    public final String jsBundleFile;

    public UpdateContext(Context context) {
        this.context = context.getApplicationContext();
        prefs = this.context.getSharedPreferences("update", Context.MODE_PRIVATE);
        File root = new File(this.context.getFilesDir(), "update");
        root.mkdirs();
        rootDir = root.getPath();
        PackageInfo info = null;
        try {
            info = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        packageInfo = info;

        // A current version whose install is gone or incomplete is rolled back to the built-in one.
        String current = PrefsUtils.getString(prefs, "currentVersion");
        String rolledBackVersion = null;
        // The stored version is kept only if it is a valid hash and its directory holds a matching
        // install marker; otherwise it is removed from prefs and handed to the sync as
        // rolledBackVersion.
        if (current != null && !(HashUtils.isValidHash(current) && InstallRecord.isInstalled(new File(root, current), current))) {
            rolledBackVersion = current;
            prefs.edit().remove("currentVersion").apply();
        }
        // Example: a current version h that passed the check runs rootDir/h/index.android.bundle;
        // no current version, or one rolled back, runs the assets URL that AppReactHost loads from
        // the app's assets.
        jsBundleFile = rolledBackVersion == null && current != null
                ? new File(root, current + "/index.android.bundle").getPath() : "assets://index.android.bundle";

        String hash = "";
        // The built-in bundle is streamed into a SHA-256 hashing sink over a blackhole, so only
        // the digest is kept; a read failure leaves hash as "".
        HashingSink sink = HashingSink.sha256(Okio.blackhole());
        try (BufferedSource in = Okio.buffer(Okio.source(this.context.getAssets().open("index.android.bundle")))) {
            in.readAll(sink);
            hash = sink.hash().hex();
        } catch (IOException e) {
        }
        // Setting the field under the lock with notifyAll wakes any thread waiting for bundleHash
        // to leave null.
        synchronized (bundleHashLock) {
            bundleHash = hash;
            bundleHashLock.notifyAll();
        }
        // The sync starts last, after every final field is assigned, since it receives this
        // object.
        NativeSyncHandler.start(this, rolledBackVersion);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /** Patches are not supported: a diff download fails at once. */
    public DownloadTask downloadDiff(String url, String hash, String originHash, DownloadListener listener, long deadlineNanos) {
        return downloadPackageDiff(url, hash, listener, deadlineNanos);
    }

    public DownloadTask downloadPackageDiff(String url, String hash, DownloadListener listener, long deadlineNanos) {
        // The failure reaches the listener synchronously and null is returned, so callers get no
        // task for a patch.
        listener.onDownloadFailed(new FileOperationException("patch downloads are not supported", null));
        return null;
    }

    /** Downloads the full package of hash and unpacks it into rootDir/hash. */
    public DownloadTask downloadFull(String url, String hash, DownloadListener listener, long deadlineNanos) {
        // An invalid hash is rejected before it is used to build file paths under rootDir.
        if (!HashUtils.isValidHash(hash)) {
            listener.onDownloadFailed(new FileOperationException("invalid hash " + hash, null));
            return null;
        }
        DownloadTask task = new DownloadTask(url, new File(rootDir, hash + ".zip"), listener, hash, new File(rootDir, hash));
        // The download runs on its own thread, so the task is returned while it is still in
        // progress.
        ThreadUtils.start("update-download", Thread.NORM_PRIORITY, task);
        return task;
    }

    /**
     * Stores a version's info, sets it for the next launch if activate, and keeps the check's
     * cache for JS; false if a reset came after the run that asks.
     */
    public synchronized boolean commitUpdate(long resetGeneration, String hash, String hashInfo, boolean activate, String cache) {
        // Example: a run that captured generation 3 commits after setNativeConfig raised it to 4,
        // so nothing is written and false is returned. The method locks this instance, the lock
        // setNativeConfig holds on the handler's current context while it raises the counters.
        if (resetGeneration != UpdateContext.resetGeneration.get()) {
            return false;
        }
        SharedPreferences.Editor editor = prefs.edit();
        if (hash != null && hashInfo != null) {
            editor.putString("hash_" + hash, hashInfo);
        }
        if (activate && hash != null) {
            editor.putString("currentVersion", hash);
        }
        if (cache != null) {
            editor.putString("nativeCheckCache", cache);
        }
        // commit writes synchronously and returns whether the write succeeded, which becomes the
        // method's result.
        return editor.commit();
    }
}
