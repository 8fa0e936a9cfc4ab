/*
 * Bridges a JavaScript login request to WeChat or Alipay native authorization and settles the
 * caller's promise with an auth code or an error code. authorize checks the request against a
 * manifest that is also exposed as a module constant. It then claims one process-wide pending slot
 * under the class lock and hands off to the UI queue thread, where dispatchNativeAuth starts the
 * provider flow. resolve and reject settle the promise only if that request still owns the slot,
 * so a late callback, cancel or teardown cannot settle it twice. The WeChat path only sends the
 * request and leaves the slot held, while the Alipay path settles it from a worker thread.
 */
package com.quabelia.yiling910

import android.app.Activity
import android.util.Base64
import com.alipay.sdk.app.AuthTask
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.net.URLDecoder
import java.util.regex.Pattern
import org.json.JSONObject
import unnamed.SocialAuthPending

class QuabeliaSocialAuthModule(private val context: ReactApplicationContext) : ReactContextBaseJavaModule(context) {
  companion object {
    /**
     * Holds the single request in flight across all module instances; every read and write within
     * this class happens under the class-object lock.
     */
    var pending: SocialAuthPending? = null

    // Releases the pending slot and fails its promise; ignored once the request is no longer pending.
    fun SocialAuthPending.reject(code: String) {
      val current = synchronized(QuabeliaSocialAuthModule::class.java) {
        if (pending === this) {
          pending = null
          true
        } else {
          false
        }
      }
      if (current) promise.reject(code, code)
    }

    // Releases the pending slot and resolves its promise with the auth code.
    fun SocialAuthPending.resolve(authCode: String) {
      // Uses the same ownership check as reject, so whichever of resolve and reject runs first
      // wins and the other does nothing.
      val current = synchronized(QuabeliaSocialAuthModule::class.java) {
        if (pending === this) {
          pending = null
          true
        } else {
          false
        }
      }
      if (current) promise.resolve(authCode)
    }

    fun handleAuthCode(pending: SocialAuthPending, authCode: String) = pending.resolve(authCode)
    fun failAuth(pending: SocialAuthPending, code: String) = pending.reject(code)

    /**
     * Runs on the worker thread started by dispatchNativeAuth; a resultStatus of "6001" is
     * reported as cancellation, any other status than "9000" as failure, and on success the
     * decoded result pairs are searched for auth_code.
     */
    private fun runAlipayAuth(activity: Activity, authString: String, pending: SocialAuthPending) {
      try {
        val result = AuthTask(activity).authV2(authString, true)
        if (result["resultStatus"] == "6001") {
          pending.reject("SOCIAL_AUTH_CANCELLED")
          return
        }
        if (result["resultStatus"] != "9000") {
          pending.reject("SOCIAL_AUTH_NATIVE_FAILED")
          return
        }
        val parsed = mutableMapOf<String, String>()
        result["result"].orEmpty().split(*charArrayOf()).forEach { item ->
          val pair = item.split(*charArrayOf(), limit = 2)
          if (pair.size == 2) {
            val key = URLDecoder.decode(pair[0], "UTF-8")
            // Duplicate keys make the result ambiguous, so they fail the request.
            if (parsed.put(key, URLDecoder.decode(pair[1], "UTF-8").trim()) != null) {
              pending.reject("SOCIAL_AUTH_NATIVE_FAILED")
              return
            }
          }
        }
        val code = parsed["auth_code"].orEmpty()
        // Resolves only when result_code is "200" and auth_code is non-blank and at most 4096
        // characters; a 5000-character code is rejected.
        if (parsed["result_code"] == "200" && code.isNotBlank() && code.length <= 4096) {
          pending.resolve(code)
        } else {
          pending.reject("SOCIAL_AUTH_NATIVE_FAILED")
        }
      } catch (e: Exception) {
        pending.reject("SOCIAL_AUTH_NATIVE_FAILED")
      }
    }

    private fun dispatchNativeAuth(
      owned: SocialAuthPending,
      provider: String,
      module: QuabeliaSocialAuthModule,
      clientId: String,
      input: ReadableMap,
      state: String,
      activity: Activity
    ) {
      // Returns early if the request was cancelled or invalidated between authorize and this run,
      // so no native flow starts for a settled promise.
      if (synchronized(QuabeliaSocialAuthModule::class.java) { pending !== owned }) return
      try {
        if (provider == "wechat") {
          val api = WXAPIFactory.createWXAPI(module.context, clientId, true)
          // A missing WeChat app or a failed registration under clientId reports unavailable
          // rather than failed.
          if (!api.isWXAppInstalled || !api.registerApp(clientId)) {
            owned.reject("SOCIAL_AUTH_NATIVE_UNAVAILABLE")
            return
          }
          // When sendReq succeeds, the method returns with the slot still held.
          if (!api.sendReq(SendAuth.Req().apply { scope = "snsapi_userinfo"; this.state = state })) owned.reject("SOCIAL_AUTH_NATIVE_FAILED")
          return
        }
        if (provider == "alipay") {
          val authString = input.getString("authString").orEmpty()
          // authString must be non-blank and at most 65536 characters.
          if (authString.isBlank() || authString.length > 65536) {
            owned.reject("SOCIAL_AUTH_NATIVE_FAILED")
            return
          }
          // Runs off the UI queue thread; runAlipayAuth settles the request itself.
          Thread { runAlipayAuth(activity, authString, owned) }.start()
        } else {
          // Any provider other than wechat or alipay ends here.
          owned.reject("SOCIAL_AUTH_NATIVE_UNAVAILABLE")
        }
      } catch (e: Exception) {
        owned.reject("SOCIAL_AUTH_NATIVE_FAILED")
      }
    }
  }

  override fun getName() = "QuabeliaSocialAuth"
  override fun getConstants() = mapOf("nativeManifestJson" to manifestJson())

  /**
   * Yields the decoded manifest only when its applicationId equals this app's package name and its
   * platform is android; a mismatch or any parse error yields an empty string.
   */
  private fun manifestJson(): String =
    try {
      val raw = String(Base64.decode("", Base64.NO_WRAP), Charsets.UTF_8)
      val root = JSONObject(raw)
      if (root.optString("applicationId") != reactApplicationContext.packageName || root.optString("platform") != "android") "" else raw
    } catch (_: Exception) {
      ""
    }

  /**
   * True only when the manifest's channels array holds an entry whose provider and clientId both
   * match; a missing manifest or channels array gives false. The manifest is parsed again on each
   * call.
   */
  private fun configured(provider: String, clientId: String): Boolean {
    val channels = try {
      JSONObject(manifestJson()).getJSONArray("channels")
    } catch (_: Exception) {
      return false
    }
    return (0 until channels.length()).any { index ->
      val channel = channels.getJSONObject(index)
      channel.optString("provider") == provider && channel.optString("clientId") == clientId
    }
  }

  @ReactMethod
  fun authorize(input: ReadableMap, promise: Promise) {
    val operationId = input.getString("operationId").orEmpty()
    val provider = input.getString("provider").orEmpty()
    val state = input.getString("state").orEmpty()
    val clientId = input.getString("clientId").orEmpty()
    val activity = context.currentActivity
    // These checks all reject before the slot is claimed: no current activity, operationId blank
    // or longer than 128 characters, state not matching the pattern, or provider and clientId not
    // configured.
    if (activity == null || operationId.isBlank() || operationId.length > 128 || !Pattern.compile("").matcher(state).matches() || !configured(provider, clientId)) {
      promise.reject("SOCIAL_AUTH_NATIVE_UNAVAILABLE", "当前登录方式不可用")
      return
    }
    val owned = SocialAuthPending(this, operationId, provider, state, promise)
    // The check and the claim share one lock, so of two concurrent calls only one takes the slot
    // and the other gets SOCIAL_AUTH_BUSY.
    synchronized(QuabeliaSocialAuthModule::class.java) {
      if (pending != null) {
        promise.reject("SOCIAL_AUTH_BUSY", "请先完成当前授权")
        return
      }
      pending = owned
    }
    context.runOnUiQueueThread { dispatchNativeAuth(owned, provider, this, clientId, input, state, activity) }
  }

  @ReactMethod
  fun cancelAuthorization(operationId: String, promise: Promise) {
    // Cancels only a request started by this instance with the same operationId; the caller's
    // promise resolves with null whether or not anything matched.
    synchronized(QuabeliaSocialAuthModule::class.java) { pending?.takeIf { it.owner == this && it.operationId == operationId } }?.reject("SOCIAL_AUTH_CANCELLED")
    promise.resolve(null)
  }

  override fun invalidate() {
    // On teardown, only this instance's pending request is cancelled before the base class is
    // invalidated.
    synchronized(QuabeliaSocialAuthModule::class.java) { pending?.takeIf { it.owner == this } }?.reject("SOCIAL_AUTH_CANCELLED")
    super.invalidate()
  }
}
