/*
 * Converts dimension units and reports screen and status bar sizes, reading display metrics from
 * the application context's resources via getResources2. getScreenSize fills one Point per
 * orientation slot in cachedSizes on its first call and returns that same object afterwards.
 * getStatusBarHeight tries the visible window frame first, then two resource lookups.
 */
package com.lanlatix.frame.util

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Point
import android.graphics.Rect
import android.util.TypedValue
import android.view.Window
import android.view.WindowManager
import java.util.Locale

object ScreenUtil {
    @JvmField
    val cachedSizes = arrayOfNulls<Point>(2)

    @JvmStatic
    fun dpToPx(dp: Float): Int {
        val r = getResources2()
        // Adding 0.5 before truncation rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5 =
        // 28 px.
        return (dp * r.displayMetrics.density + 0.5f).toInt()
    }

    @JvmStatic
    fun dpToPx(dp: Int): Int = dpToPx(dp.toFloat())

    @JvmStatic
    fun spToPx(sp: Float): Int {
        val r = getResources2()
        val px = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, sp, r.displayMetrics
        )
        // Truncates rather than rounds, unlike dpToPx.
        return px.toInt()
    }

    /**
     * @return 返回值是像素
     */
    @JvmStatic
    fun getScreenHeight(): Int {
        val metrics = getResources2().displayMetrics
        return metrics.heightPixels
    }

    /**
     * @return 返回值是像素
     */

    @JvmStatic
    fun getScreenWidth(): Int {
        val metrics = getResources2().displayMetrics
        return metrics.widthPixels
    }

    @JvmStatic
    fun getStatusBarHeight(window: Window): Int {
        val r = Rect()
        window.decorView.getWindowVisibleDisplayFrame(r)
        var statusBarHeight = r.top
        if (statusBarHeight == 0) {
            try {
                val clz = Class.forName("com.android.internal.R\$dimen")
                val ct = clz.newInstance()
                // This first holds a resource id read reflectively from the internal dimen class,
                // and the next statement turns it into pixels; any failure is swallowed.
                statusBarHeight =
                    clz.getField("status_bar_height")[ct].toString().toInt()
                statusBarHeight =
                    getResources2().getDimensionPixelSize(
                        statusBarHeight
                    )
            } catch (e: Exception) {
            }
        }
        if (statusBarHeight == 0) {
            val resId = getResources2()
                .getIdentifier("status_bar_height", "dimen", "android")
            if (resId > 0) {
                statusBarHeight =
                    getResources2().getDimensionPixelSize(
                        resId
                    )
            }
        }
        return statusBarHeight
    }

    @JvmStatic
    fun getResources2(): Resources {
        return AppManager.getAppContext().resources
    }

    @JvmStatic
    fun getActivityStatusBarHeight(act: Activity): Int {
        return getStatusBarHeight(act.window)
    }

    @JvmStatic
    @Suppress("DEPRECATION")
    fun getScreenSize(activity: Activity): Point {
        val configuration = activity.resources?.configuration
            ?: getResources2().configuration
        // Any orientation other than portrait, including undefined, shares slot 1.
        val index = if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) 0 else 1
        var size = cachedSizes[index]
        if (null != size) {
            return size
        } else {
            size = Point()
            // The Point is cached before it is filled, and every caller gets this same instance,
            // so changing it changes later results.
            cachedSizes[index] = size

            val wm =
                activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            if (wm == null) {
                size.x = getScreenWidth()
                size.y = getScreenHeight()
            } else {
                // getRealSize reports the full display size without subtracting system bars.
                wm.defaultDisplay.getRealSize(size)
            }
            return size
        }
    }

    @JvmStatic
    fun isRtlLanguage(): Boolean {
        // Only the Arabic, Urdu and Persian language codes count; every other locale returns
        // false.
        return "ar".equals(Locale.getDefault().language, ignoreCase = true) ||
                "ur".equals(
                    Locale.getDefault().language,
                    ignoreCase = true
                ) ||
                "fa".equals(Locale.getDefault().language, ignoreCase = true)
    }
}
