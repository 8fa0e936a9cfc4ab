/*
 * Drives Getui one-tap phone number login for JavaScript as the QuabeliaMobileAuth module. Both
 * warmup and startLogin refuse other providers and refuse to start while an uncancelled promise is
 * pending in the shared AuthState. startLogin validates the legal document fields and publishes
 * them to AuthParams. It then records a new generation and its promise under the AuthState lock
 * and runs the SDK pre-login on the UI thread, passing itself to a LoginCallback. resetState
 * raises the generation and rejects any pending promise, so a queued UI step from an older flow
 * stops.
 */
package com.quabelia.yiling910

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.g.gysdk.GYManager
import com.g.gysdk.GyConfig
import unnamed.AuthParams
import unnamed.AuthState
import unnamed.EncoderProfilesTask
import unnamed.GyInitCallback
import unnamed.LoginCallback
import unnamed.MobileAuthCompanion
import unnamed.PreLoginCallback

class QuabeliaMobileAuthModule(
  reactContext: ReactApplicationContext,
) : ReactContextBaseJavaModule(reactContext) {

  init {
    // The most recently constructed module replaces any earlier one in the shared instance field.
    instance = this
  }

  override fun getName(): String {
    return "QuabeliaMobileAuth"
  }

  @ReactMethod
  fun warmup(options: ReadableMap, promise: Promise) {
    // A missing clientFlowId becomes the literal "missing", and a missing provider counts as
    // getui.
    val clientFlowId = options.getString("clientFlowId") ?: "missing"
    val provider = options.getString("provider") ?: "getui"
    if (provider != "getui") {
      promise.reject("MOBILE_AUTH_INVALID_PROVIDER", "当前构建仅支持个推号码认证。")
      return
    }

    // Busy means a pending promise exists and the flow was not cancelled.
    val busy = synchronized(AuthState) {
      AuthState.pendingPromise != null && !AuthState.cancelled
    }
    if (busy) {
      promise.reject("MOBILE_AUTH_BUSY", "号码认证流程正在执行，请勿重复点击。")
      return
    }

    val nativeOptions = options.getMap("nativeOptions")
    // Timeouts arrive as strings, so a missing or non-numeric value such as "5s" falls back to
    // 5000.
    val configuredTimeout = nativeOptions
      ?.getString("preLoginTimeoutMs")
      ?.toIntOrNull()
      ?: 5000

    initSdk()
    runOnUiThread {
      EncoderProfilesTask(configuredTimeout, promise, clientFlowId).invoke()
    }
  }

  @ReactMethod
  fun startLogin(options: ReadableMap, promise: Promise) {
    val clientFlowId = options.getString("clientFlowId") ?: "missing"
    val provider = options.getString("provider") ?: "getui"
    if (provider != "getui") {
      promise.reject("MOBILE_AUTH_INVALID_PROVIDER", "当前构建仅支持个推号码认证。")
      return
    }

    val busy = synchronized(AuthState) {
      AuthState.pendingPromise != null && !AuthState.cancelled
    }
    if (busy) {
      promise.reject("MOBILE_AUTH_BUSY", "号码认证流程正在执行，请勿重复点击。")
      return
    }

    // An activity is required because both the UI-thread step and the LoginCallback use it.
    val activity = reactApplicationContext.currentActivity
    if (activity == null) {
      promise.reject("MOBILE_AUTH_NO_ACTIVITY", "当前无法获取可用页面，稍后再试。")
      return
    }

    val legalDocuments = options.getMap("legalDocuments")
    val userAgreement = legalDocuments?.getMap("userAgreement")
    val privacyPolicy = legalDocuments?.getMap("privacyPolicy")
    val bundleVersion = legalDocuments?.getString("bundleVersion") ?: ""
    val contentBundleHash = legalDocuments?.getString("contentBundleHash") ?: ""
    val userAgreementTitle = userAgreement?.getString("title") ?: ""
    val userAgreementText = userAgreement?.getString("content") ?: ""
    val privacyPolicyTitle = privacyPolicy?.getString("title") ?: ""
    val privacyPolicyText = privacyPolicy?.getString("content") ?: ""
    // The content bundle hash must be exactly 64 characters, and the bundle version and every
    // title and text must be non-blank. The versions and display hashes read below may be empty.
    if (
      bundleVersion.isBlank() ||
      contentBundleHash.length != 64 ||
      userAgreementTitle.isBlank() ||
      userAgreementText.isBlank() ||
      privacyPolicyTitle.isBlank() ||
      privacyPolicyText.isBlank()
    ) {
      promise.reject("MOBILE_AUTH_INVALID_LEGAL_DOCUMENTS", "法律文档参数不完整，请刷新后重试。")
      return
    }

    val userAgreementVersion = userAgreement?.getString("version") ?: ""
    val userAgreementDisplayHash = userAgreement?.getString("displayHash") ?: ""
    val privacyPolicyVersion = privacyPolicy?.getString("version") ?: ""
    val privacyPolicyDisplayHash = privacyPolicy?.getString("displayHash") ?: ""
    val socialProviders = options
      .getArray("socialProviders")
      ?.let { array ->
        (0 until array.size()).mapNotNull { index -> array.getString(index) }
      }
      .orEmpty()
    // Replaces the whole shared parameter map on each login. Social providers keep only wechat and
    // alipay, deduplicated in first-seen order, so ["alipay","qq","alipay","wechat"] becomes
    // "alipay,wechat".
    AuthParams.values = mapOf(
      "clientFlowId" to clientFlowId,
      "bundleVersion" to bundleVersion,
      "contentBundleHash" to contentBundleHash,
      "userAgreementVersion" to userAgreementVersion,
      "userAgreementDisplayHash" to userAgreementDisplayHash,
      "privacyPolicyVersion" to privacyPolicyVersion,
      "privacyPolicyDisplayHash" to privacyPolicyDisplayHash,
      "userAgreementTitle" to userAgreementTitle,
      "userAgreementContent" to userAgreementText,
      "privacyPolicyTitle" to privacyPolicyTitle,
      "privacyPolicyContent" to privacyPolicyText,
      "socialProviders" to socialProviders.filter { provider ->
        provider in listOf("wechat", "alipay")
      }.distinct().joinToString(","),
    )

    val nativeOptions = options.getMap("nativeOptions")
    val configuredPreTimeout = nativeOptions
      ?.getString("preLoginTimeoutMs")
      ?.toIntOrNull()
      ?: 5000
    val configuredLoginTimeout = nativeOptions
      ?.getString("loginTimeoutMs")
      ?.toIntOrNull()
      ?: 5000

    // The generation, promise, timeout and flags are set together under the lock, and the new
    // generation number is returned for the UI step to check.
    val generation = synchronized(AuthState) {
      AuthState.generation += 1
      AuthState.clientFlowId = clientFlowId
      AuthState.pendingPromise = promise
      AuthState.loginTimeout = configuredLoginTimeout
      AuthState.cancelled = false
      AuthState.pendingUiAuthResult = null
      AuthState.generation
    }
    initSdk()
    activity.runOnUiThread {
      // A newer login or a reset may have superseded this flow in the meantime.
      if (!AuthState.isCurrentGeneration(generation)) {
        return@runOnUiThread
      }
      GYManager.getInstance().ePreLogin(
        configuredPreTimeout,
        LoginCallback(activity, generation, this, clientFlowId),
      )
    }
  }

  @ReactMethod
  fun resetState(promise: Promise) {
    synchronized(AuthState) {
      // Raising the generation makes the generation check in an earlier startLogin's UI step fail;
      // the pending promise is rejected before it is cleared.
      AuthState.generation += 1
      AuthState.cancelled = true
      AuthState.pendingPromise?.reject("MOBILE_AUTH_USER_CANCELLED", "号码认证流程已重置。")
      AuthState.pendingPromise = null
      AuthState.pendingUiAuthResult = null
    }
    // The reset promise resolves only when QuabeliaGetuiAuthActivity.lock runs this block.
    QuabeliaGetuiAuthActivity.lock.runAfterAuthActivity {
      promise.resolve(true)
    }
  }

  /**
   * These empty methods accept the listener calls that React Native's NativeEventEmitter makes
   * from JavaScript.
   */
  @ReactMethod
  fun addListener(eventName: String) {}

  @ReactMethod
  fun removeListeners(count: Int) {}

  /**
   * Emits on "QuabeliaMobileAuthEvent" with a single type field.
   */
  fun emitEvent(type: String) {
    val params = Arguments.createMap().apply {
      putString("type", type)
    }
    reactApplicationContext
      .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
      .emit("QuabeliaMobileAuthEvent", params)
  }

  /**
   * Initializes the SDK again on every warmup and login, with debug output off and the cache
   * enabled for pre-login.
   */
  private fun initSdk() {
    GYManager.getInstance().setDebug(false)
    GYManager.getInstance().init(
      GyConfig
        .with(reactApplicationContext.applicationContext)
        .preLoginUseCache(true)
        .debug(false)
        .eLoginDebug(false)
        .channel("quabelia")
        .callBack(GyInitCallback(15))
        .build(),
    )
  }

  fun launchAuthActivity(activity: Activity, generation: Long) {
    // The extra carries the flow generation to the auth activity under the SESSION_GENERATION key.
    val intent = Intent(activity, QuabeliaGetuiAuthActivity::class.java)
      .putExtra(SESSION_GENERATION, generation)
    activity.startActivity(intent)
  }

  /**
   * Uses the current activity's UI thread when one exists, otherwise posts to the main looper.
   */
  private fun runOnUiThread(task: () -> Unit) {
    val activity = reactApplicationContext.currentActivity
    if (activity != null) {
      activity.runOnUiThread { task() }
    } else {
      Handler(Looper.getMainLooper()).post { task() }
    }
  }

  companion object : MobileAuthCompanion {
    private const val TAG = "QuabeliaMobileAuth"
    const val SESSION_GENERATION = "quabeliaMobileAuthGeneration"

    /**
     * Shared across the app and set by each new module's init block.
     */
    @JvmField
    var instance: QuabeliaMobileAuthModule? = null

    /** Warmup's pre-login, run on the UI thread by EncoderProfilesTask kind 1. */
    @JvmStatic
    fun warmupPreLogin(timeoutMs: Int, promise: Promise, clientFlowId: String): Any {
      return GYManager.getInstance().ePreLogin(timeoutMs, PreLoginCallback(3, promise, clientFlowId))
    }
  }
}
