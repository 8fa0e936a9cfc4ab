// Stand-in for React Native's JSBundleLoader: hands a bundle's file or asset to a loader delegate.
package com.facebook.react.bridge;

import android.content.Context;

public abstract class JSBundleLoader {
    public static JSBundleLoader createAssetLoader(Context context, String assetUrl, boolean loadSynchronously) {
        return new JSBundleLoader() {
            @Override
            public String loadScript(JSBundleLoaderDelegate delegate) {
                delegate.loadScriptFromAssets(context.getAssets(), assetUrl, loadSynchronously);
                return assetUrl;
            }
        };
    }

    public static JSBundleLoader createFileLoader(String fileName) {
        return new JSBundleLoader() {
            @Override
            public String loadScript(JSBundleLoaderDelegate delegate) {
                delegate.loadScriptFromFile(fileName, fileName, false);
                return fileName;
            }
        };
    }

    /** Loads the bundle through the delegate and returns its source URL. */
    public abstract String loadScript(JSBundleLoaderDelegate delegate);
}
