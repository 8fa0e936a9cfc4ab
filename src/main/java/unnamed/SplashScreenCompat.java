/*
 * install registers a pre-draw listener on the content view that cancels each draw while the
 * condition asks to keep the splash. Because the condition is read on every pre-draw, it may be
 * set before or after install.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * The splash screen before API 31: the window's background stays on screen while the first frame
 * is held back by the keep-on-screen condition.
 */
public class SplashScreenCompat {
    protected final Activity activity;
    /**
     * Volatile, so a condition set on another thread is seen by the next pre-draw; while it is
     * null, drawing proceeds at once.
     */
    private volatile SplashCondition condition;

    public SplashScreenCompat(Activity activity) {
        this.activity = activity;
    }

    public void install() {
        View content = activity.findViewById(android.R.id.content);
        content.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                SplashCondition keep = condition;
                if (keep != null && keep.shouldKeepOnScreen()) return false;
                // The listener removes itself at the first draw it lets through, so the condition
                // is never consulted again.
                content.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
    }

    public void setKeepOnScreenCondition(SplashCondition condition) {
        this.condition = condition;
    }
}
