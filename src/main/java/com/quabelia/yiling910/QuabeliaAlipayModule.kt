/*
 * Exposes a React Native method that runs an Alipay payment for an order string and settles a JS
 * promise with a neutral outcome. A missing order string or a missing current activity rejects the
 * promise at once. Otherwise the blocking payV2 call runs on a new thread, which also resolves or
 * rejects the promise.
 */
package com.quabelia.yiling910

import com.alipay.sdk.app.PayTask
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import unnamed.StringChecks

/**
 * 支付宝原生模块，将支付宝同步支付调用桥接为异步 RN Promise。
 */
class QuabeliaAlipayModule(reactContext: ReactApplicationContext) :
  ReactContextBaseJavaModule(reactContext) {

  override fun getName(): String = "QuabeliaAlipay"

  /**
   * 触发支付宝支付流并返回统一处理结果 Promise。
   * @param orderInfo 传给支付宝的完整 orderInfo 字符串
   * @param promise RN Promise，resolve 含结果码，reject 含错误码
   */
  @ReactMethod
  fun pay(orderInfo: String, promise: Promise) {
    if (StringChecks.isMissing(orderInfo)) {
      promise.reject("COMMERCE_CONFIGURATION_MISSING", "支付配置缺失")
      return
    }
    val activity = reactApplicationContext.currentActivity
    if (activity == null) {
      promise.reject("COMMERCE_NATIVE_INTERACTION_FAILED", "无法完成支付操作")
      return
    }

    // 在子线程中调用支付宝 PayTask
    val nativePay = Runnable {
      try {
        val pay = PayTask(activity).payV2(orderInfo, true)
        // A missing resultStatus becomes empty and so maps to returned_error; for example "6001"
        // resolves with outcome "cancelled".
        val resultStatus = (pay["resultStatus"] as String?).orEmpty()
        // 只返回中性结果码
        val neutralOutcome = when (resultStatus) {
          "9000" -> "server_confirmation_required"
          "8000" -> "pending"
          "6001" -> "cancelled"
          else -> "returned_error"
        }
        val resultMap = Arguments.createMap()
        resultMap.putString("outcome", neutralOutcome)
        promise.resolve(resultMap)
      } catch (e: Exception) {
        // Any exception from the SDK or from building the map rejects with the same code used when
        // no activity exists.
        promise.reject("COMMERCE_NATIVE_INTERACTION_FAILED", "无法完成支付操作")
      }
    }
    Thread(nativePay).start()
  }
}
