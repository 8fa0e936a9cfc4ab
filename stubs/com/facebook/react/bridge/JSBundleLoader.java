// Stand-in for React Native's JSBundleLoader: hands a bundle's file or asset to a loader delegate.
package com.facebook.react.bridge;

import android.content.Context;

public abstract class JSBundleLoader {
    public static JSBundleLoader createAssetLoader(Context context, String assetUrl, boolean loadSynchronously) {
        return new JSBundleLoader() {
            @Override
            public void loadScript(JSBundleLoaderDelegate delegate) {
                delegate.loadScriptFromAssets(context.getAssets(), assetUrl, loadSynchronously);
            }
        };
    }

    public static JSBundleLoader createFileLoader(String fileName) {
        return new JSBundleLoader() {
            @Override
            public void loadScript(JSBundleLoaderDelegate delegate) {
                delegate.loadScriptFromFile(fileName, fileName, false);
            }
        };
    }

    /** Loads the bundle through the delegate. */
    public abstract void loadScript(JSBundleLoaderDelegate delegate);
}
