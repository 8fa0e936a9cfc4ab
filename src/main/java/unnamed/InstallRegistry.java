/*
 * Process-wide concurrent map from install session id to the JS promise waiting on it, so any
 * thread can add or remove entries; EXTRA_SESSION_ID is the platform's intent extra that carries
 * the id.
 */
package unnamed;

import android.content.pm.PackageInstaller;

import com.facebook.react.bridge.Promise;

import java.util.concurrent.ConcurrentHashMap;

/** The JS promise of each committed APK install session, by session id. */
public final class InstallRegistry {
    public static final ConcurrentHashMap<Integer, Promise> PENDING = new ConcurrentHashMap<>();
    public static final String EXTRA_SESSION_ID = PackageInstaller.EXTRA_SESSION_ID;

    private InstallRegistry() {
    }
}
