package com.lanlatix.weparty.room.attr.data

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * 启动欢迎语设置器
 */
abstract class WelcomeMsgSettingLauncher(private val registry: ActivityResultRegistry) : LifecycleEventObserver {
  /**
   * Assigned only on ON_CREATE; check registered before using it.
   */
  private lateinit var launcher: ActivityResultLauncher<String?>

  private var registered = false

  /**
   * Registering in ON_CREATE ties the launcher to the source lifecycle, so the registry
   * unregisters it when that lifecycle is destroyed.
   */
  override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    when (event) {
      Lifecycle.Event.ON_CREATE -> {
        val startContract = WelcomeMsgSettingContract()
        val resultForwarder = WelcomeMsgResultForwarder(this)
        launcher = registry.register(
          "WelcomeMsgSetting",
          source,
          startContract,
          resultForwarder
        )
        registered = true
      }
      else -> {}
    }
  }

  /**
   * Opens the welcome-text editor with the current text (null: the editor loads it); does nothing
   * before ON_CREATE has registered the launcher.
   */
  fun launch(welcomeMsg: String?) {
    if (registered) launcher.launch(welcomeMsg)
  }

  /**
   * 处理 [WelcomeMsgSettingActivity] 返回
   */
  abstract fun onResult(result: WelcomeMsgSettingResult)
}
