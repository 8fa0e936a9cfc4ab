/*
 * Runnable for the Getui auth screen; it keeps the activity and a kind, and run acts only on kind
 * 2.
 */
package unnamed;

import com.quabelia.yiling910.QuabeliaGetuiAuthActivity;

/**
 * UI-thread work on the auth screen, picked by kind. Kind 2 closes the screen unless it is
 * already finishing, so that its onDestroy runs the queued actions.
 */
public final class ActivityTask implements Runnable {
    public final QuabeliaGetuiAuthActivity activity;
    public final int kind;

    public ActivityTask(QuabeliaGetuiAuthActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Other kinds do nothing; the isFinishing check keeps finish from being called twice.
        if (kind == 2 && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
