/*
 * Creates the React host with a bundle loader chosen from the bundle location string, such as
 * UpdateContext.jsBundleFile.
 */
package unnamed;

import android.content.Context;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JSBundleLoader;
import com.facebook.react.runtime.ReactHostImpl;

import java.util.List;

/**
 * The app's React host; it runs the bundle at jsBundleFile, an "assets://" URL or a file path.
 */
public final class AppReactHost extends ReactHostImpl {
    public AppReactHost(Context context, List<ReactPackage> packages, String jsBundleFile) {
        super(context, packages, jsBundleFile.startsWith("assets://")
                ? JSBundleLoader.createAssetLoader(context, jsBundleFile, true)
                : JSBundleLoader.createFileLoader(jsBundleFile));
    }
}
