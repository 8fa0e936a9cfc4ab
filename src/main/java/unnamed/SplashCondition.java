/*
 * Reads the shared SplashController.ready flag on every call, so the answer changes as soon as the
 * flag is set; kind is stored but not consulted.
 */
package unnamed;

/**
 * Splash keep-on-screen condition (kind 13): holds until the React content has appeared.
 */
public final class SplashCondition {
    public final int kind;

    public SplashCondition(int kind) {
        this.kind = kind;
    }

    public boolean shouldKeepOnScreen() {
        return !SplashController.ready;
    }
}
