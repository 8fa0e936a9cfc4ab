/*
 * Static-only holder whose load() asks SoLoader for the appmodules native library.
 */
package unnamed;

import com.facebook.soloader.SoLoader;

/**
 * Loads the app's native entry library.
 */
public final class NativeEntryPoint {
    private NativeEntryPoint() {
    }

    public static void load() {
        SoLoader.loadLibrary("appmodules");
    }
}
