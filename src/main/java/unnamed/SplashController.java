/*
 * A static flag is set by a React marker listener and read by SplashCondition whenever the splash
 * asks whether to stay.
 */
package unnamed;

import com.facebook.react.bridge.ReactMarker;

/**
 * Tracks from React's markers whether the first content has appeared, which ends the splash.
 */
public final class SplashController {
    /**
     * Volatile, so a write from the marker listener's thread is seen by the thread that checks the
     * condition.
     */
    public static volatile boolean ready;

    public static final ReactMarker.MarkerListener markerListener = (name, tag, instanceKey) -> {
        if ("CONTENT_APPEARED".equals(name)) ready = true;
    };

    private SplashController() {
    }
}
