/*
 * Exposes WeChat payment, merchant-transfer confirmation and login authorization to JavaScript.
 * Each method rejects blank arguments, creates and registers a WeChat API for the given appId, and
 * sends one request. It resolves true as soon as sendReq accepts that request, so resolution means
 * only that the request was handed to WeChat, not that the user finished it.
 */
package com.quabelia.yiling910

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.net.URLEncoder

class QuabeliaWechatPayModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
  companion object {}

  override fun getName() = "QuabeliaWechatPay"

  /**
   * Encodes a value for the query string; for example "a&b" becomes "a%26b".
   */
  private fun encode(value: String): String = URLEncoder.encode(value, "UTF-8")

  @ReactMethod
  fun addListener(eventName: String) {}

  @ReactMethod
  fun removeListeners(count: Int) {}

  @ReactMethod
  fun pay(appId: String, partnerId: String, prepayId: String, nonceStr: String, timeStamp: String, packageValue: String, sign: String, promise: Promise) {
    val values = listOf(appId, partnerId, prepayId, nonceStr, timeStamp, packageValue, sign)
    // Any blank value rejects with COMMERCE_CONFIGURATION_MISSING before the SDK is touched.
    if (values.any { it.isBlank() }) {
      promise.reject("COMMERCE_CONFIGURATION_MISSING", "")
      return
    }
    val api = WXAPIFactory.createWXAPI(reactApplicationContext, appId, true)
    if (!api.registerApp(appId)) {
      promise.reject("COMMERCE_NATIVE_INTERACTION_FAILED", "无法完成支付操作")
      return
    }
    val request = PayReq().apply {
      this.appId = appId
      this.partnerId = partnerId
      this.prepayId = prepayId
      this.nonceStr = nonceStr
      this.timeStamp = timeStamp
      this.packageValue = packageValue
      this.sign = sign
    }
    if (!api.sendReq(request)) {
      promise.reject("COMMERCE_NATIVE_INTERACTION_FAILED", "无法完成支付操作")
      return
    }
    promise.resolve(true)
  }

  @ReactMethod
  fun requestMerchantTransfer(mchId: String, appId: String, packageInfo: String, promise: Promise) {
    if (listOf(mchId, appId, packageInfo).any { it.isBlank() }) {
      promise.reject("COMMERCE_CONFIGURATION_MISSING", "")
      return
    }
    val api = WXAPIFactory.createWXAPI(reactApplicationContext, appId, true)
    // Also requires the installed WeChat to report a supported API level of at least 671100211; a
    // failed registration is reported with the same version error.
    if (!api.registerApp(appId) || api.getWXAppSupportAPI() < 671100211) {
      promise.reject("WECHAT_VERSION_UNSUPPORTED", "请升级微信后重试")
      return
    }
    val request = WXOpenBusinessView.Req().apply {
      businessType = "requestMerchantTransfer"
      // Each value is encoded separately, so an & or = inside packageInfo cannot split the query;
      // a package of "x=1" is sent as "x%3D1".
      query = "mchId=${encode(mchId)}&appId=${encode(appId)}&package=${encode(packageInfo)}"
    }
    if (!api.sendReq(request)) {
      promise.reject("COMMERCE_NATIVE_INTERACTION_FAILED", "无法拉起微信确认收款")
      return
    }
    promise.resolve(true)
  }

  @ReactMethod
  fun authorize(appId: String, state: String, promise: Promise) {
    if (appId.isBlank() || state.isBlank()) {
      promise.reject("COMMERCE_CONFIGURATION_MISSING", "")
      return
    }
    val api = WXAPIFactory.createWXAPI(reactApplicationContext, appId, true)
    // Unlike the social auth module, this path has no installed-app check and no pending slot;
    // state only has to be non-blank.
    if (!api.registerApp(appId) || !api.sendReq(SendAuth.Req().apply { scope = "snsapi_userinfo"; this.state = state })) {
      promise.reject("COMMERCE_NATIVE_INTERACTION_FAILED", "无法拉起微信授权")
      return
    }
    promise.resolve(true)
  }
}
