/*
 * Marks a package installer session as user-initiated; PackageInstaller needs API 26 for this
 * call.
 */
package unnamed;

import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;

public final class SessionParamsApi26 {
    private SessionParamsApi26() {
    }

    public static void apply(PackageInstaller.SessionParams params) {
        params.setInstallReason(PackageManager.INSTALL_REASON_USER);
    }
}
