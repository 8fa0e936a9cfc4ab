/*
 * Registers this app's native modules with React Native, among them UpdateModule, which gives JS
 * access to the native update sync.
 */
package com.quabelia.yiling910

import android.content.Context
import cn.velrezo.modules.update.UpdateModule
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import unnamed.LifecyclePackage

/** Registers the app's native modules; it has no views and no application lifecycle listeners. */
class QuabeliaPackage : ReactPackage, LifecyclePackage {

  /**
   * Each call builds fresh instances of all seven modules bound to the given context; React
   * receives them in list order.
   */
  override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> = listOf(
    QuabeliaAlipayModule(reactContext),
    QuabeliaWechatPayModule(reactContext),
    QuabeliaSocialAuthModule(reactContext),
    QuabeliaGetuiPushModule(reactContext),
    QuabeliaLocationModule(reactContext),
    QuabeliaMobileAuthModule(reactContext),
    UpdateModule(reactContext),
  )

  override fun createApplicationLifecycleListeners(context: Context): Collection<Any> = emptyList()
}
