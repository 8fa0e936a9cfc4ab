// Stand-in for React Native's ReactContext: the app context the JS runtime and native modules share.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReactContext extends ContextWrapper {
    /** Receives what native code emits to the JS side. */
    public interface EventListener {
        void onEvent(String name, Object params);
    }

    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private volatile WeakReference<Activity> currentActivity;
    private volatile boolean active;

    public ReactContext(Context base) {
        super(base);
    }

    public Activity getCurrentActivity() {
        WeakReference<Activity> ref = currentActivity;
        return ref == null ? null : ref.get();
    }

    public void onHostResume(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    public void onHostPause() {
        currentActivity = null;
    }

    public boolean hasActiveReactInstance() {
        return active;
    }

    public void setActiveReactInstance(boolean active) {
        this.active = active;
    }

    public void addEventListener(EventListener listener) {
        listeners.add(listener);
    }

    @SuppressWarnings("unchecked")
    public <T> T getJSModule(Class<T> type) {
        // Only the device event emitter exists here and any other type throws. React Native hands
        // out any JS module and sends emits to JS, not to the log and listeners.
        if (type != DeviceEventManagerModule.RCTDeviceEventEmitter.class) {
            throw new IllegalArgumentException("No JS module " + type.getName());
        }
        DeviceEventManagerModule.RCTDeviceEventEmitter emitter = (name, params) -> {
            Log.i("ReactNativeJS", "emit " + name + " " + params);
            for (EventListener listener : listeners) {
                listener.onEvent(name, params);
            }
        };
        return (T) emitter;
    }

    public void runOnUiQueueThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
