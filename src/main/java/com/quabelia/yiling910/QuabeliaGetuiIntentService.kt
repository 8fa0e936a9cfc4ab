/*
 * Receives push SDK callbacks as a GTIntentService and forwards message payloads, client IDs and
 * notification clicks to JS through GetuiState.reactContext. Each event is a map with a type and a
 * value. The client ID is also stored in GetuiState, whether or not JS is running.
 */
package com.quabelia.yiling910

import android.content.Context
import android.util.Log
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.igexin.sdk.GTIntentService
import com.igexin.sdk.PushManager
import com.igexin.sdk.message.GTNotificationMessage
import com.igexin.sdk.message.GTTransmitMessage
import unnamed.GetuiState

/**
 * Forwards push events to JS as "QuabeliaGetuiPushEvent" with a type and a value. Events are
 * dropped when no React instance is active.
 */
class QuabeliaGetuiIntentService : GTIntentService() {
    /**
     * A missing payload becomes an empty string. The receipt goes back to the SDK only when both
     * taskId and messageId are non-blank, and it is sent even if the payload turns out empty.
     */
    override fun onReceiveMessageData(context: Context, message: GTTransmitMessage) {
        val payload = message.payload?.let { String(it, Charsets.UTF_8) } ?: ""
        val taskId = message.taskId
        if (!taskId.isBlank()) {
            val messageId = message.messageId
            if (!messageId.isBlank()) {
                PushManager.getInstance().sendFeedbackMessage(
                    context,
                    taskId,
                    messageId,
                    90001
                )
            }
        }
        val value = payload.trim()
        // A whitespace-only payload is acknowledged above but never emitted.
        if (value.isNotEmpty()) {
            val reactContext = GetuiState.reactContext
            if (reactContext != null && reactContext.hasActiveReactInstance()) {
                val map: WritableMap = Arguments.createMap()
                map.putString("type", "payload")
                map.putString("value", value)
                reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                    .emit("QuabeliaGetuiPushEvent", map)
            }
        }
    }

    /**
     * A blank ID is ignored entirely. It is stored before emitting, so it stays available to later
     * readers even when no React instance is active. The log line omits the ID itself.
     */
    override fun onReceiveClientId(context: Context, clientId: String) {
        val cid = clientId.trim()
        if (cid.isEmpty()) return
        GetuiState.clientId = cid
        val reactContext = GetuiState.reactContext
        if (reactContext != null && reactContext.hasActiveReactInstance()) {
            val map: WritableMap = Arguments.createMap()
            map.putString("type", "clientId")
            map.putString("value", cid)
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                .emit("QuabeliaGetuiPushEvent", map)
        }
        Log.i("QuabeliaGetuiPush", "Getui cid updated")
    }

    override fun onNotificationMessageClicked(
        context: Context,
        message: GTNotificationMessage
    ) {
        // Unlike payloads, a click with missing or blank content is still emitted, with an empty
        // value.
        val content = message.content?.trim() ?: ""
        val reactContext = GetuiState.reactContext
        if (reactContext == null || !reactContext.hasActiveReactInstance()) return
        val map: WritableMap = Arguments.createMap()
        map.putString("type", "notificationClick")
        map.putString("value", content)
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
            .emit("QuabeliaGetuiPushEvent", map)
    }

    /**
     * Only logs the state; nothing is sent to JS.
     */
    override fun onReceiveOnlineState(context: Context, isOnline: Boolean) {
        Log.i("QuabeliaGetuiPush", "Getui cid online=$isOnline")
    }
}
