/*
 * Receives WeChat payment responses, maps their errCode to an outcome string, emits it as
 * QuabeliaWechatPayResponse through the current React context, and closes. Intents the SDK does
 * not handle close the activity at once. Responses that are not payments close it without emitting
 * anything.
 */
package com.quabelia.yiling910.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.facebook.react.bridge.Arguments
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.quabelia.yiling910.MainApplication
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

// 微信 OpenSDK 把支付结果分发到「<包名>.wxapi.WXPayEntryActivity」。
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    if (!WXAPIFactory.createWXAPI(this, null).handleIntent(intent, this)) finish()
  }

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    setIntent(intent)
    if (!WXAPIFactory.createWXAPI(this, null).handleIntent(intent, this)) finish()
  }

  override fun onReq(req: BaseReq) = Unit

  override fun onResp(resp: BaseResp) {
    // Non-payment responses are not reported to JS.
    if (resp.type != ConstantsAPI.COMMAND_PAY_BY_WX) {
      finish()
      return
    }

    // 支付成功仍需服务端确认，这里只回传客户端结果
    val outcome = when (resp.errCode) {
      // ERR_OK does not prove payment, so JS must wait for the server. ERR_USER_CANCEL becomes
      // cancelled, and any other code becomes returned_error.
      BaseResp.ErrCode.ERR_OK -> "server_confirmation_required"
      BaseResp.ErrCode.ERR_USER_CANCEL -> "cancelled"
      else -> "returned_error"
    }

    emit(outcome)
    finish()
  }

  private fun emit(outcome: String) {
    // If the app or its host's React context is unavailable, the result is dropped and JS never
    // receives it.
    val app = applicationContext as? MainApplication ?: return
    val ctx = app.reactHost.currentReactContext ?: return
    val params = Arguments.createMap().apply {
      putString("outcome", outcome)
    }
    ctx.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
      .emit("QuabeliaWechatPayResponse", params)
  }
}
