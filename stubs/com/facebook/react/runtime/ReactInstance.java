// Stand-in for React Native's ReactInstance: records the bundles it is asked to load; the app's
// TypedDelegate is the instance's loader delegate.
package com.facebook.react.runtime;

import android.content.res.AssetManager;

import com.facebook.react.bridge.JSBundleLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.TypedDelegate;

public class ReactInstance {
    public static class InstanceContext {
        public final AtomicReference<String> sourceURL = new AtomicReference<>();
    }

    public final InstanceContext instanceContext = new InstanceContext();
    /** Loaded bundles, e.g. "assets:index.bundle" or "file:/f http://s". */
    public final List<String> loads = new ArrayList<>();

    /** Loads the bundle through the instance's loader delegate. */
    public void loadJSBundle(JSBundleLoader bundleLoader) {
        bundleLoader.loadScript(new TypedDelegate(0, this));
    }

    public static void loadJSBundleFromAssets(ReactInstance instance, AssetManager assets, String assetUrl) {
        // Records the bundle instead of running it; React Native's instance hands the script to
        // its native runtime to evaluate.
        instance.loads.add("assets:" + assetUrl);
    }

    public static void loadJSBundleFromFile(ReactInstance instance, String fileName, String sourceUrl) {
        instance.loads.add("file:" + fileName + " " + sourceUrl);
    }
}
