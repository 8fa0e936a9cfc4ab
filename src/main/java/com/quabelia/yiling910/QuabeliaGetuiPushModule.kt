/*
 * Exposes Getui push startup, client id lookup, profile upload and event tracking to JavaScript as
 * the QuabeliaGetuiPush module. Construction stores the bridge context in the shared GetuiState,
 * and invalidate removes it again only while it is still this module's context. Calls that reach
 * GetuiInitializer or GsManager catch any Throwable and reject with their own error code, while
 * the client id is read straight from GetuiState.
 */
package com.quabelia.yiling910

import android.app.Application
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.getui.gs.sdk.GsManager
import org.json.JSONObject
import unnamed.GetuiInitializer
import unnamed.GetuiState

class QuabeliaGetuiPushModule(
  private val reactContext: ReactApplicationContext,
) : ReactContextBaseJavaModule(reactContext) {

  init {
    GetuiState.reactContext = reactContext
  }

  override fun getName(): String = "QuabeliaGetuiPush"

  @ReactMethod
  fun initialize(options: ReadableMap?, promise: Promise) {
    try {
      val app = reactContext.applicationContext as Application
      GetuiInitializer.start(app)
      promise.resolve(true)
    } catch (error: Throwable) {
      promise.reject("GETUI_PUSH_INIT_FAILED", error.message, error)
    }
  }

  @ReactMethod
  fun getClientId(promise: Promise) {
    // No startup check is made here; whatever GetuiState holds at this moment is resolved.
    promise.resolve(GetuiState.clientId)
  }

  @ReactMethod
  fun clearBadge(promise: Promise) {
    promise.resolve(true)
  }

  @ReactMethod
  fun setProfile(profile: ReadableMap, promise: Promise) {
    try {
      GsManager.getInstance().setProfile(readableMapToJson(profile))
      promise.resolve(true)
    } catch (error: Throwable) {
      promise.reject("GETUI_PROFILE_FAILED", error.message, error)
    }
  }

  @ReactMethod
  fun trackEvent(eventId: String, properties: ReadableMap?, promise: Promise) {
    try {
      val eventProperties = properties?.let { readableMapToJson(it) }
      // A null map, or one whose entries all have types the converter skips, is sent as an event
      // without properties.
      if (eventProperties == null || eventProperties.length() == 0) {
        GsManager.getInstance().onEvent(eventId)
      } else {
        GsManager.getInstance().onEvent(eventId, eventProperties)
      }
      promise.resolve(true)
    } catch (error: Throwable) {
      promise.reject("GETUI_TRACK_EVENT_FAILED", error.message, error)
    }
  }

  override fun invalidate() {
    // The identity check keeps a context registered by a newer module instance from being cleared.
    if (GetuiState.reactContext === reactContext) {
      GetuiState.reactContext = null
    }
    super.invalidate()
  }

  private fun readableMapToJson(map: ReadableMap): JSONObject {
    val json = JSONObject()
    val iterator = map.keySetIterator()
    while (iterator.hasNextKey()) {
      val key = iterator.nextKey()
      // Only Boolean, Number and String entries are copied, so null, map and array values are left
      // out, and every number is read as a double.
      when (map.getType(key).name) {
        "Boolean" -> json.put(key, map.getBoolean(key))
        "Number" -> json.put(key, map.getDouble(key))
        "String" -> json.put(key, map.getString(key))
      }
    }
    return json
  }

  companion object {
    private const val TAG = "QuabeliaGetuiPush"

    @Volatile
    @JvmField
    var initialized = false
  }
}
