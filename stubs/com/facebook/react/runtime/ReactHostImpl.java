// Stand-in for React Native's ReactHostImpl: creates the context and the packages' native modules,
// then has its instance load the bundle.
package com.facebook.react.runtime;

import android.content.Context;
import android.util.Log;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JSBundleLoader;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class ReactHostImpl {
    /** Counts the hosts created. */
    public static final AtomicInteger counter = new AtomicInteger();
    /** Exceptions handed to the host, in order. */
    public final List<Exception> exceptions = new ArrayList<>();
    public final ReactInstance reactInstance = new ReactInstance();
    private final ReactApplicationContext reactContext;
    private final Map<String, NativeModule> modules = new LinkedHashMap<>();

    /**
     * Unlike React Native's ReactHostImpl, which builds its context and loads the bundle only once
     * it is started, this constructor creates the context, every package's native modules and the
     * bundle load at once.
     */
    public ReactHostImpl(Context context, List<ReactPackage> packages, JSBundleLoader bundleLoader) {
        reactContext = new ReactApplicationContext(context.getApplicationContext());
        reactContext.setActiveReactInstance(true);
        for (ReactPackage reactPackage : packages) {
            for (NativeModule module : reactPackage.createNativeModules(reactContext)) {
                modules.put(module.getName(), module);
            }
        }
        reactInstance.loadJSBundle(bundleLoader);
        Log.i("ReactHost", "Host " + counter.incrementAndGet() + " modules " + modules.keySet() + " bundle " + reactInstance.loads);
    }

    public ReactContext getCurrentReactContext() {
        return reactContext;
    }

    /** The native module with this JS name, or null. */
    public NativeModule getNativeModule(String name) {
        return modules.get(name);
    }

    public Collection<NativeModule> getNativeModules() {
        return modules.values();
    }

    /** Handles an exception of the host's tasks: records and logs it. */
    public void handleHostException(Exception e) {
        synchronized (exceptions) {
            exceptions.add(e);
        }
        Log.e("ReactHost", "Host exception", e);
    }
}
