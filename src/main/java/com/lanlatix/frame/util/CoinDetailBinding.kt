/*
 * Implements the lifecycle listener with an empty onAppStart. Its checkAppConfig restarts the app
 * through AppHolder and then throws when screen density has been initialised and ShotDefaults is
 * enabled.
 */
package com.lanlatix.frame.util

import android.util.SparseArray
import com.lanlatix.weparty.App
import display.MetricsCache
import display.ScreenInfoProvider
import me.jessyan.autosize.DisplayMetricsInfo

class CoinDetailBinding : ActivityLifecycleListener {

    override fun onAppStart() {
    }

    override fun checkAppConfig() {
        val metricsArray: SparseArray<DisplayMetricsInfo> = MetricsCache.metricsArray
        // 密度已初始化且开关开启时
        if (ScreenInfoProvider.getInstance().density != -1.0f && ShotDefaults.isEnabled) {
            val app: App = AppHolder.appInstance
            AppHolder.restartApp()
            throw NullPointerException()
        }
    }
}
