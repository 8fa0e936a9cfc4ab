/*
 * Exposes the native update machinery to JS under the bridge name UpdateModule. Config writes and
 * results go through NativeSyncHandler's current context and static fields, so that context must
 * exist before these methods are called. APK installs run a download on a background thread and
 * settle their promise later.
 */
package cn.velrezo.modules.update;

import android.content.Context;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;

import java.io.File;

import unnamed.DownloadTask;
import unnamed.PrefsUtils;
import unnamed.SlotHolder;
import unnamed.ThreadUtils;

/** The JS side's way to the native sync config, its results and the APK install. */
public class UpdateModule extends ReactContextBaseJavaModule {

    public UpdateModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "UpdateModule";
    }

    /**
     * Static accessor for the module's React application context.
     */
    public static Context contextOf(UpdateModule module) {
        return module.getReactApplicationContext();
    }

    /** Stores the config the next sync runs on; commits of runs started before it then fail. */
    @ReactMethod
    public void setNativeConfig(String config) {
        UpdateContext ctx = NativeSyncHandler.currentContext;
        synchronized (ctx) {
            // The config is written with commit before the counters change, so a sync that sees
            // the new generation also finds the new config in prefs.
            ctx.prefs.edit().putString("nativeConfig", config).commit();
            UpdateContext.configGeneration.incrementAndGet();
            // Raising resetGeneration makes commitUpdate refuse any run that captured the old
            // value.
            UpdateContext.resetGeneration.incrementAndGet();
        }
    }

    /** What the native sync left for JS: pendingHash, a download left to activate, and checkCache. */
    @ReactMethod
    public void getNativeSyncResult(Promise promise) {
        WritableMap result = Arguments.createMap();
        result.putString("pendingHash", NativeSyncHandler.pendingHash);
        // checkCache is the nativeCheckCache string that commitUpdate last stored.
        result.putString("checkCache", PrefsUtils.getString(NativeSyncHandler.currentContext.prefs, "nativeCheckCache"));
        promise.resolve(result);
    }

    /** Sets the pending download for the next launch; resolves false if none or a reset came since. */
    @ReactMethod
    public void activatePendingUpdate(Promise promise) {
        promise.resolve(NativeSyncHandler.activatePending(NativeSyncHandler.currentContext));
    }

    /** Downloads the APK at url and installs it; the promise settles with the install status. */
    @ReactMethod
    public void downloadAndInstallApk(String url, Promise promise) {
        // A fixed name in the cache directory, so each download overwrites the previous APK.
        File apk = new File(getReactApplicationContext().getCacheDir(), "update.apk");
        ThreadUtils.start("apk-download", Thread.NORM_PRIORITY,
                new DownloadTask(url, apk, new SlotHolder(this, url, promise), null, null));
    }
}
