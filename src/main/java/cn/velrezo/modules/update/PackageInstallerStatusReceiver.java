/*
 * Handles PackageInstaller status broadcasts for APK installs started from JS: a
 * pending-user-action status opens the system confirmation screen, and any final status settles
 * the promise kept in InstallRegistry.PENDING under the session id.
 */
package cn.velrezo.modules.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;

import com.facebook.react.bridge.Promise;

import unnamed.InstallRegistry;

/** Settles the JS promise of an APK install session from the installer's status. */
public class PackageInstallerStatusReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The session id comes from InstallRegistry's own extra, the key under which the promise
        // was stored.
        int sessionId = intent.getIntExtra(InstallRegistry.EXTRA_SESSION_ID, PackageInstaller.SessionInfo.INVALID_ID);
        if (!intent.hasExtra(PackageInstaller.EXTRA_STATUS)) {
            // Only the installer's status settles the promise.
            return;
        }
        int status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE);
        if (status == PackageInstaller.STATUS_PENDING_USER_ACTION) {
            // The user confirms in the system's screen; the promise waits for the final status.
            Intent confirm = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            // NEW_TASK is needed because a receiver's context is not an activity.
            context.startActivity(confirm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return;
        }
        // remove takes the promise out, so each session settles once; a repeated broadcast finds
        // null and stops.
        Promise promise = InstallRegistry.PENDING.remove(sessionId);
        if (promise == null) {
            return;
        }
        if (status == PackageInstaller.STATUS_SUCCESS) {
            promise.resolve(null);
        } else {
            promise.reject("APK_INSTALL_FAILED", intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE));
        }
    }
}
