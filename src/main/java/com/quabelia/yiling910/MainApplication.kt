/*
 * Sets up the app process: it fixes the release channel, initialises native library loading,
 * applies channel-specific feature flags, loads the native entry point, then tells lifecycle
 * listeners the app was created. Configuration changes go to the same listeners. Both callbacks
 * share listeners collected once from the registered packages and cached in
 * LifecycleListenerCache, so whichever callback runs first fills the cache.
 */
package com.quabelia.yiling910

import android.app.Application
import android.content.res.Configuration
import com.facebook.react.internal.featureflags.ReactNativeFeatureFlagsCxxInterop
import com.facebook.react.soloader.OpenSourceMergedSoMapping
import com.facebook.react.views.view.setEdgeToEdgeFeatureFlagOn
import com.facebook.soloader.SoLoader
import java.io.IOException
import unnamed.AppReactHost
import unnamed.ApplicationLifecycleListener
import unnamed.ArchitectureSettings
import unnamed.ChannelFeatureFlags
import unnamed.DefaultFeatureFlags
import unnamed.Failures
import unnamed.LifecycleListenerCache
import unnamed.LifecyclePackage
import unnamed.NativeEntryPoint
import unnamed.PackageRegistry
import unnamed.ReactHostInitializer
import unnamed.ReleaseChannel
import unnamed.SynchronizedLazy

class MainApplication : Application() {

  @JvmField
  val reactHostHolder = SynchronizedLazy(ReactHostInitializer(23, this))

  /**
   * Reads the holder's value on each access and casts it to AppReactHost.
   */
  val reactHost: AppReactHost get() = reactHostHolder.value as AppReactHost

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    // 首次使用时从各个包收集生命周期监听器并缓存
    var listeners: Iterable<*>? = LifecycleListenerCache.listeners
    // Collects only while the cache is null; an empty result is still cached, so the packages are
    // not asked again.
    if (listeners == null) {
      val collected = ArrayList<Any?>()
      for (lifecyclePackage in PackageRegistry.packages() as Iterable<LifecyclePackage>) {
        collected.addAll(lifecyclePackage.createApplicationLifecycleListeners(this))
      }
      LifecycleListenerCache.listeners = collected
      listeners = collected
    }
    // 通知每个监听器配置已变化
    val iterator = listeners.iterator()
    while (iterator.hasNext()) {
      (iterator.next() as ApplicationLifecycleListener).onConfigurationChanged(newConfig)
    }
  }

  override fun onCreate() {
    super.onCreate()
    // "stable".uppercase() is "STABLE"; if valueOf rejects that name, STABLE is used anyway.
    ArchitectureSettings.releaseChannel = try {
      ReleaseChannel.valueOf("stable".uppercase())
    } catch (e: IllegalArgumentException) {
      ReleaseChannel.STABLE
    }

    // On an IOException the error is reported and the rest of onCreate, including listener
    // notification, is skipped.
    try {
      synchronized(SoLoader::class.java) {
        SoLoader.externalSoMapping = OpenSourceMergedSoMapping
      }
      SoLoader.init(this, 0)
    } catch (e: IOException) {
      Failures.report(e)
      return
    }

    // Ordinals 0 to 2 each install a feature-flag set; any other ordinal reports an unexpected
    // state and ends onCreate.
    when (ArchitectureSettings.releaseChannel.ordinal) {
      0 -> DefaultFeatureFlags(0).also(ReactNativeFeatureFlagsCxxInterop::override)
      1 -> ChannelFeatureFlags(0).also(ReactNativeFeatureFlagsCxxInterop::override)
      2 -> ChannelFeatureFlags(1).also(ReactNativeFeatureFlagsCxxInterop::override)
      else -> {
        Failures.unexpectedState()
        return
      }
    }

    NativeEntryPoint.load()

    setEdgeToEdgeFeatureFlagOn()

    // 首次使用时从各个包收集生命周期监听器并缓存
    var listeners: Iterable<*>? = LifecycleListenerCache.listeners
    if (listeners == null) {
      val collected = ArrayList<Any?>()
      for (lifecyclePackage in PackageRegistry.packages() as Iterable<LifecyclePackage>) {
        collected.addAll(lifecyclePackage.createApplicationLifecycleListeners(this))
      }
      LifecycleListenerCache.listeners = collected
      listeners = collected
    }
    // 通知每个监听器应用已创建
    val iterator = listeners.iterator()
    while (iterator.hasNext()) {
      (iterator.next() as ApplicationLifecycleListener).onCreate(this)
    }
  }

}
