/*
 * Drives getCurrentPosition through the denied-permission, disabled-provider, rejected-cache,
 * timeout, live-fix and fresh-cache paths on a shadowed LocationManager. Every call idles the main
 * looper so the module's posted work runs before the promise is read. When neither cached fix is
 * fresh and accurate, the module listens for updates and then either resolves from the next fix or
 * times out. In both cases it removes its listener afterwards.
 */
package com.quabelia.yiling910;

import static android.location.LocationManager.GPS_PROVIDER;
import static android.location.LocationManager.NETWORK_PROVIDER;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.PromiseImpl;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

@RunWith(RobolectricTestRunner.class)
public class QuabeliaLocationModuleTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final QuabeliaLocationModule location =
        (QuabeliaLocationModule) ((MainApplication) app).getReactHost().getNativeModule("QuabeliaLocation");
    private final ShadowLocationManager manager = shadowOf(app.getSystemService(LocationManager.class));

    /**
     * Idling after the call runs everything the module posted at once, but not delayed work such
     * as the timeout.
     */
    private PromiseImpl locate(double timeoutMs) {
        PromiseImpl promise = new PromiseImpl();
        location.getCurrentPosition(timeoutMs, promise);
        shadowOf(Looper.getMainLooper()).idle();
        return promise;
    }

    /**
     * Builds a fix at fixed coordinates with the given accuracy in metres, timestamped ageMs
     * before now; ageMs 0 makes a fresh fix.
     */
    private static Location fix(String provider, long ageMs, float accuracy) {
        Location fix = new Location(provider);
        fix.setLatitude(31.2);
        fix.setLongitude(121.5);
        fix.setAccuracy(accuracy);
        fix.setTime(System.currentTimeMillis() - ageMs);
        return fix;
    }

    @Test
    public void getCurrentPosition() {
        assertEquals("LOCATION_PERMISSION_DENIED", locate(5000).getCode());
        // Coarse permission alone is enough to get past the permission check.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        manager.setProviderEnabled(GPS_PROVIDER, false);
        manager.setProviderEnabled(NETWORK_PROVIDER, false);
        // With both GPS and network disabled, the call rejects with LOCATION_SERVICES_DISABLED.
        assertEquals("LOCATION_SERVICES_DISABLED", locate(5000).getCode());
        manager.setProviderEnabled(GPS_PROVIDER, true);
        manager.setProviderEnabled(NETWORK_PROVIDER, true);
        // The GPS fix is accurate (5 m) but 60 s old, and the network fix is fresh but 500 m off;
        // neither is used, since the call below stays pending.
        manager.setLastKnownLocation(GPS_PROVIDER, fix(GPS_PROVIDER, 60_000, 5f));
        manager.setLastKnownLocation(NETWORK_PROVIDER, fix(NETWORK_PROVIDER, 0, 500f));
        // Even though 60000 ms is requested, the call is still pending at 19 s and timed out by 20
        // s, so the timeout that takes effect is 20 s.
        PromiseImpl late = locate(60_000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(19));
        assertFalse(late.isSettled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("LOCATION_TIMEOUT", late.getCode());
        // The update listener is removed when the timeout fires.
        assertTrue(manager.getLocationUpdateListeners().isEmpty());
        PromiseImpl live = locate(5000);
        assertFalse(live.isSettled());
        Location now = fix(GPS_PROVIDER, 0, 8f);
        manager.simulateLocation(now);
        shadowOf(Looper.getMainLooper()).idle();
        // The resolved map holds accuracy widened to double and time as a double in epoch
        // milliseconds.
        JavaOnlyMap expected = JavaOnlyMap.of("latitude", 31.2, "longitude", 121.5, "accuracy", 8.0, "time", (double) now.getTime());
        assertEquals(expected, live.getValue());
        // The listener is also removed once a live fix resolves the call.
        assertTrue(manager.getLocationUpdateListeners().isEmpty());
        // The live fix is now cached, fresh and accurate.
        assertEquals(expected, locate(5000).getValue());
        assertTrue(manager.getLocationUpdateListeners().isEmpty());
    }
}
