/*
 * A pre-draw listener that checks SplashController.ready on each draw pass, cancelling draws until
 * the flag is true and then detaching.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Blocks drawing the view (kind 2) until the React content has appeared, then removes itself.
 */
public final class ContentPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final View view;
    public final int kind;

    public ContentPreDrawListener(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public boolean onPreDraw() {
        // Returning false cancels this draw pass; the listener stays registered and is asked again
        // on the next pass.
        if (!SplashController.ready) return false;
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        return true;
    }
}
