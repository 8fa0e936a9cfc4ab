// Stand-in for React Native's JSBundleLoaderDelegate.
package com.facebook.react.bridge;

import android.content.res.AssetManager;

public interface JSBundleLoaderDelegate {
    void loadScriptFromAssets(AssetManager assetManager, String assetUrl, boolean loadSynchronously);

    void loadScriptFromFile(String fileName, String sourceUrl, boolean loadSynchronously);

    void loadSplitBundleFromFile(String fileName, String sourceUrl);

    void setSourceURLs(String deviceUrl, String remoteUrl);
}
