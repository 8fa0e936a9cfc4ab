package cn.velrezo.modules.update;

import android.content.Context;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.io.File;

import unnamed.DownloadTask;
import unnamed.ThreadUtils;
import unnamed.TypedHolder2;

/** The JS side's way to the native sync config and the APK install. */
public class UpdateModule extends ReactContextBaseJavaModule {

    public UpdateModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "UpdateModule";
    }

    public static Context i(UpdateModule m) {
        return m.getReactApplicationContext();
    }

    /** Stores the config the next sync runs on; commits of runs started before it then fail. */
    @ReactMethod
    public void setNativeConfig(String config) {
        UpdateContext ctx = NativeSyncHandler.currentContext;
        synchronized (ctx) {
            ctx.prefs.edit().putString("nativeConfig", config).commit();
            UpdateContext.configGeneration.incrementAndGet();
            UpdateContext.resetGeneration.incrementAndGet();
        }
    }

    /** Downloads the APK at url and installs it; the promise settles with the install status. */
    @ReactMethod
    public void downloadAndInstallApk(String url, Promise promise) {
        File apk = new File(getReactApplicationContext().getCacheDir(), "update.apk");
        ThreadUtils.start("apk-download", Thread.NORM_PRIORITY,
                new DownloadTask(url, apk, new TypedHolder2(this, url, promise), null, null));
    }
}
