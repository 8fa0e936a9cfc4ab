/*
 * Receives WeChat OpenSDK responses for login authorization and business-view transfers and
 * forwards their results to JS as device events. onCreate and onNewIntent pass the intent to a new
 * WXAPI instance, which calls back into onResp, and the activity closes at once if the intent is
 * not one the SDK handles. For an auth response, onResp first settles the social-login request
 * held in QuabeliaSocialAuthModule.pending, but only when the provider and state match. It then
 * emits an event through the current React context of MainApplication's reactHost. Every response
 * ends in finish().
 */
package com.quabelia.yiling910.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.quabelia.yiling910.MainApplication
import com.quabelia.yiling910.QuabeliaSocialAuthModule
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

// 微信 OpenSDK 把以下回调分发到「<包名>.wxapi.WXEntryActivity」：
// - sendReq(SendAuth) 授权回调
// - openBusinessView(WXOpenBusinessView) 转账回调
// 共用这一个入口 activity。
class WXEntryActivity : Activity(), IWXAPIEventHandler {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    if (!WXAPIFactory.createWXAPI(this, null).handleIntent(intent, this)) finish()
  }

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    // Replaces the stored intent so that getIntent returns the new callback instead of the one
    // that started the activity.
    setIntent(intent)
    if (!WXAPIFactory.createWXAPI(this, null).handleIntent(intent, this)) finish()
  }

  override fun onReq(req: BaseReq) = Unit

  override fun onResp(resp: BaseResp) {
    when (resp.type) {
      // SendAuth#Resp：先完成挂起的社交登录请求，再把 outcome/code/state 回传 js。
      ConstantsAPI.COMMAND_SENDAUTH -> {
        val r = resp as SendAuth.Resp
        // The code is kept only when errCode is ERR_OK, the code is not blank and it has at most
        // 4096 characters; in any other case resolvedCode is null and the failure branch runs.
        val resolvedCode = r.code.takeIf {
          r.errCode == BaseResp.ErrCode.ERR_OK && !it.isNullOrBlank() && it.length <= 4096
        }
        // The read takes the same class-level lock, so it sees a consistent value of the shared
        // pending field.
        val pending = synchronized(QuabeliaSocialAuthModule::class.java) {
          QuabeliaSocialAuthModule.pending
        }
        // If the provider is not wechat or the state differs, the pending request is left as it
        // is, but the JS event below is still sent.
        if (pending?.provider == "wechat" && pending.expectedState == r.state) {
          if (resolvedCode != null) {
            QuabeliaSocialAuthModule.handleAuthCode(pending, resolvedCode)
          } else {
            QuabeliaSocialAuthModule.failAuth(
              pending,
              if (r.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) "SOCIAL_AUTH_CANCELLED"
              else "SOCIAL_AUTH_NATIVE_FAILED"
            )
          }
        }
        emit("QuabeliaWechatAuthResponse") {
          // Every errCode other than ERR_OK is reported as cancelled here, even though the pending
          // request tells a user cancel apart from a native failure.
          putString("outcome", if (r.errCode == BaseResp.ErrCode.ERR_OK) "authorized" else "cancelled")
          // This sends r.code as received, not the filtered resolvedCode.
          putString("code", r.code)
          putString("state", r.state)
        }
      }
      // WXOpenBusinessView#Resp：extMsg 作为 outcome 回传 js。
      ConstantsAPI.COMMAND_OPEN_BUSINESS_VIEW -> {
        val r = resp as WXOpenBusinessView.Resp
        val extMsg = r.extMsg ?: ""
        emit("QuabeliaWechatTransferResponse") {
          putString("outcome", extMsg)
        }
      }
    }
    // Runs for every response type, including ones that neither branch matches.
    finish()
  }

  private fun emit(eventName: String, fill: WritableMap.() -> Unit) {
    // Without the app or its host's current React context, the event is dropped silently.
    val app = applicationContext as? MainApplication ?: return
    val ctx = app.reactHost.currentReactContext ?: return
    val params = Arguments.createMap().apply(fill)
    ctx.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
      .emit(eventName, params)
  }
}
