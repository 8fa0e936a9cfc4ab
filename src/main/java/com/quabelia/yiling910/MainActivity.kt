/*
 * Chooses the highest-refresh display mode at the current resolution for the window, installs a
 * splash screen picked by API level, and only then runs the host creation with no saved state. On
 * Android 11 and lower, the back action first tries to move the task to the background.
 */
package com.quabelia.yiling910

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.facebook.react.bridge.ReactMarker
import unnamed.ContentPreDrawListener
import unnamed.HostActivity
import unnamed.SplashCondition
import unnamed.SplashController
import unnamed.SplashScreenApi31
import unnamed.SplashScreenCompat

class MainActivity : HostActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    // 在当前分辨率的显示模式中选择刷新率最高的一个
    val display = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      display
    } else {
      windowManager.defaultDisplay
    }
    val modes = display?.supportedModes
    val currentMode = display?.mode
    // Falls back to all supported modes when none match the current size; with no display or mode
    // the list is empty and the window is left unchanged.
    val availableModes = when {
      modes == null || currentMode == null -> emptyList()
      else -> modes
        .filter { it.physicalWidth == currentMode.physicalWidth && it.physicalHeight == currentMode.physicalHeight}
        .ifEmpty { modes.toList() }
    }
    // For example, 60, 90 and 120 Hz modes at this size set the 120 Hz mode's id as the preferred
    // mode.
    val highestHz = availableModes.maxByOrNull { it.refreshRate }
    if (highestHz != null) {
      val lp: WindowManager.LayoutParams = window.attributes
      lp.preferredDisplayModeId = highestHz.modeId
      window.attributes = lp
    }

    // 处理闪屏逻辑
    val splashScreen: SplashScreenCompat = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      SplashScreenApi31(this)
    } else {
      SplashScreenCompat(this)
    }
    splashScreen.install()
    ReactMarker.addListener(SplashController.markerListener)

    val content: View = findViewById(android.R.id.content)
    content.viewTreeObserver.addOnPreDrawListener(ContentPreDrawListener(content,2))

    splashScreen.setKeepOnScreenCondition(SplashCondition(13))
    // Passing null means no saved instance state is restored.
    super.onCreate(null)
  }

  // 覆写宿主 Activity 的默认返回处理
  override fun invokeDefaultBack() {
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
      // 小于等于Android 11, 使用moveTaskToBack(false), 不为true时，执行默认实现
      if (!moveTaskToBack(false)) {
        super.invokeDefaultBack()
      }
    } else {
      // 大于Android 11, 执行默认实现
      super.invokeDefaultBack()
    }
  }

}
