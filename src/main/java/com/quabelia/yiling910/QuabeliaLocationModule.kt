/*
 * Answers a one-shot JavaScript request for the device position. Permission and enabled providers
 * are checked on the calling thread, with a distinct reject code for each failure. The rest runs
 * on the main looper, where a recent accurate cached fix is handed straight to the
 * LocationCallback; otherwise that callback is registered for live updates and its timeout is
 * armed. The callback object carries the promise and the finished flag.
 */
package com.quabelia.yiling910

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import unnamed.LocationCallback
import unnamed.PermissionUtil

class QuabeliaLocationModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String = "QuabeliaLocation"

    @ReactMethod
    fun getCurrentPosition(timeoutMs: Double, promise: Promise) {
        // Either fine or coarse permission is enough to continue.
        val fineGranted = PermissionUtil.checkPermission(
            reactApplicationContext,
            Manifest.permission.ACCESS_FINE_LOCATION,
        ) == PackageManager.PERMISSION_GRANTED
        val coarseGranted = PermissionUtil.checkPermission(
            reactApplicationContext,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        ) == PackageManager.PERMISSION_GRANTED

        if (!fineGranted && !coarseGranted) {
            promise.reject("LOCATION_PERMISSION_DENIED", "定位权限未授予。")
            return
        }

        val manager = reactApplicationContext.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        if (manager == null) {
            promise.reject("LOCATION_UNAVAILABLE", "系统定位服务不可用。")
            return
        }

        // A provider whose enabled check throws is treated as disabled.
        val providers = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
            .filter { provider ->
                runCatching { manager.isProviderEnabled(provider) }.getOrDefault(false)
            }

        if (providers.isEmpty()) {
            promise.reject("LOCATION_SERVICES_DISABLED", "系统定位服务未开启。")
            return
        }

        // Clamps the JS number to 1 to 20 seconds, so 500 becomes 1000, 60000 becomes 20000, and
        // NaN or a negative value becomes 1000.
        val safeTimeoutMs = timeoutMs.toLong().coerceIn(1_000L, 20_000L)
        Handler(Looper.getMainLooper()).post {
            val callback = LocationCallback(manager, providers, safeTimeoutMs, promise)
            // Prefer a fresh, accurate cached fix before requesting live updates.
            val cached = providers
                .mapNotNull { provider ->
                    runCatching { callback.manager.getLastKnownLocation(provider) }.getOrNull()
                }
                .filter { location ->
                    System.currentTimeMillis() - location.time <= 15_000L &&
                        location.hasAccuracy() &&
                        location.accuracy <= 100f
                }
                .minByOrNull { location -> location.accuracy }

            // A cached fix qualifies only if it is at most 15 s old and reports an accuracy of 100
            // m or better; given 40 m and 12 m fixes, the 12 m one is used.
            if (cached != null) {
                callback.onLocation(cached)
                return@post
            }

            // Counts providers whose registration did not throw; one success is enough to wait for
            // updates.
            val registered = providers.count { provider ->
                runCatching {
                    callback.manager.requestLocationUpdates(
                        provider,
                        0L,
                        0f,
                        callback,
                        Looper.getMainLooper(),
                    )
                }.isSuccess
            }
            if (registered == 0) {
                // Rejects only if finished is still unset, and raises the flag before clearing the
                // timeout and listener.
                if (!callback.finished) {
                    callback.finished = true
                    callback.handler.removeCallbacks(callback.timeoutTask)
                    runCatching { callback.manager.removeUpdates(callback) }
                    callback.promise.reject("LOCATION_UNAVAILABLE", "系统定位提供方当前不可用。")
                }
                return@post
            }

            // The timeout starts only after registration succeeds.
            callback.handler.postDelayed(callback.timeoutTask, callback.timeoutMs)
        }
    }
}
