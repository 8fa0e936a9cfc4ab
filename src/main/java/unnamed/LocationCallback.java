/*
 * Listens for location updates and turns either the first fix or the timeout into a single
 * settlement of a React Native promise. Both paths go through finish(), which sets the finished
 * flag, cancels the pending timeout and unregisters this listener. Whichever path comes second
 * therefore does nothing.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableMap;
import java.util.List;

/** One position request: settles its promise once, with the first fix or the timeout. Main looper only. */
public final class LocationCallback implements LocationListener {
    public final LocationManager manager;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Stored as one instance because Handler.removeCallbacks matches by identity, so finish() can
     * only cancel a timeout posted as this same object.
     */
    public final Runnable timeoutTask = this::timeout;
    public final long timeoutMs;
    /**
     * Not synchronized; it is correct only while every callback and the timeout run on the main
     * looper.
     */
    public boolean finished;
    public final Promise promise;

    public LocationCallback(LocationManager manager, List<String> providers, long timeoutMs, Promise promise) {
        this.manager = manager;
        this.timeoutMs = timeoutMs;
        this.promise = promise;
    }

    public void onLocation(Location location) {
        // finish() runs before the map is built, so a fix arriving after the timeout or after the
        // first fix is dropped.
        if (!finish()) return;
        WritableMap map = Arguments.createMap();
        map.putDouble("latitude", location.getLatitude());
        map.putDouble("longitude", location.getLongitude());
        map.putDouble("accuracy", location.getAccuracy());
        // The fix time in milliseconds since the epoch, sent as a double like the other fields.
        map.putDouble("time", location.getTime());
        promise.resolve(map);
    }

    @Override
    public void onLocationChanged(Location location) {
        onLocation(location);
    }

    // Abstract before API 30; nothing to do here.
    @Override
    public void onStatusChanged(String provider, int status, android.os.Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    private void timeout() {
        if (finish()) promise.reject("LOCATION_TIMEOUT", "定位超时。");
    }

    // Marks the request finished and stops the timeout and updates; false if it already was.
    private boolean finish() {
        if (finished) return false;
        finished = true;
        handler.removeCallbacks(timeoutTask);
        try {
            // Any runtime failure while unregistering is swallowed, so the caller still goes on to
            // settle the promise.
            manager.removeUpdates(this);
        } catch (RuntimeException ignored) {
        }
        return true;
    }
}
