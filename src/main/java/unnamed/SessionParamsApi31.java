/*
 * Sets an installer session's user-action requirement; setRequireUserAction exists only from API
 * 31, so callers must check the level first.
 */
package unnamed;

import android.content.pm.PackageInstaller;

public final class SessionParamsApi31 {
    private SessionParamsApi31() {
    }

    /** A self-update needs no confirmation where the system allows it. */
    public static void apply(PackageInstaller.SessionParams params) {
        params.setRequireUserAction(PackageInstaller.SessionParams.USER_ACTION_NOT_REQUIRED);
    }
}
