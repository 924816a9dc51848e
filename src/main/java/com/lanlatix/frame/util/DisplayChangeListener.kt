/*
 * Reacts to configuration changes by comparing the system's current screen configuration and
 * display metrics with values held in EnvironmentInfo, and records the result in
 * EnvironmentInfo.enabled. The checks run in a fixed order, and the first one that decides
 * returns. An unset design dpi or landscape orientation clears the flag. A mismatch in width,
 * height (height only below API level 35), density, densityDpi, scaledDensity or xdpi sets it.
 * When every compared value matches, the flag is left as it was.
 */
package com.lanlatix.frame.util

import android.content.ComponentCallbacks
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import interceptor.AutoSizeHolder
import interceptor.DesignConfig

/**
 * 屏幕变化监听
 */
class DisplayChangeListener : ComponentCallbacks {

    override fun onConfigurationChanged(newConfig: Configuration) {
        val displayMetricsInfos = AutoSizeHolder.DisplayMetricsInfos
        if (DesignConfig.current().designDpi == -1.0f) {
            // 设计值未初始化(-1f), 关闭标志位
            EnvironmentInfo.enabled = false
            return
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏模式下关闭标志位
            EnvironmentInfo.enabled = false
            return
        }
        // Resources.getSystem() gives the device-wide configuration, unaffected by any density the
        // app may set on its own resources.
        val systemConfiguration = Resources.getSystem().configuration
        if (systemConfiguration.screenWidthDp != EnvironmentInfo.defaultQuality) {
            // 屏幕宽度发生变化则重新做适配
            EnvironmentInfo.enabled = true
            return
        }
        if (Build.VERSION.SDK_INT < 35) {
            if (systemConfiguration.screenHeightDp != EnvironmentInfo.defaultMinWidth) {
                // 屏幕高度发生变化则重新做适配
                EnvironmentInfo.enabled = true
                return
            }
        }
        val systemDisplayMetrics = Resources.getSystem().displayMetrics
        // Floats are compared with exact equality, so a density of 2.0 against a stored 2.0
        // passes, while any other value goes to the outer else and sets the flag.
        if (systemDisplayMetrics.density == EnvironmentInfo.defaultRatio) {
            if (systemDisplayMetrics.densityDpi != EnvironmentInfo.defaultMaxWidth) {
                // densityDpi 发生变化则重新做适配
                EnvironmentInfo.enabled = true
                return
            } else if (systemDisplayMetrics.scaledDensity == EnvironmentInfo.defaultDelay) {
                if (systemDisplayMetrics.xdpi != EnvironmentInfo.defaultScale) {
                    // xdpi 发生变化则重新做适配
                    EnvironmentInfo.enabled = true
                    return
                }
            } else {
                // scaledDensity differs from the stored value, for example after a font-scale
                // change, so the flag is set.
                EnvironmentInfo.enabled = true
                return
            }
        } else {
            EnvironmentInfo.enabled = true
            return
        }
    }

    /**
     * Nothing happens on low memory; ComponentCallbacks requires this method.
     */
    override fun onLowMemory() {
    }
}
