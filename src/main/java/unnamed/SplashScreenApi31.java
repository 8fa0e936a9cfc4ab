/*
 * Adds, after the base pre-draw hold, an exit listener that removes the platform's splash view at
 * once, so no exit animation plays.
 */
package unnamed;

import android.app.Activity;
import android.window.SplashScreenView;

/**
 * The splash screen on API 31+: the platform shows it, and removes it once the held first frame
 * draws.
 */
public final class SplashScreenApi31 extends SplashScreenCompat {
    public SplashScreenApi31(Activity activity) {
        super(activity);
    }

    @Override
    public void install() {
        super.install();
        activity.getSplashScreen().setOnExitAnimationListener(SplashScreenView::remove);
    }
}
