package statusbar

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * 状态栏工具：透明状态栏（内容延伸到状态栏下）、状态栏图标深浅、状态栏高度。
 */
object StatusBarHelper {

    /**
     * Makes the status bar transparent and lets the content draw under it; pages then keep their
     * top views clear of it with getStatusBarHeight.
     */
    @JvmStatic
    fun setTransparent(activity: Activity) {
        val window = activity.window
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
    }

    /**
     * Dark status bar icons, for light pages.
     */
    @JvmStatic
    fun setLightMode(activity: Activity) {
        val window = activity.window
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true
    }

    /**
     * Light status bar icons, for dark pages.
     */
    @JvmStatic
    fun setDarkMode(activity: Activity) {
        val window = activity.window
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false
    }

    /**
     * Height of the status bar in pixels, from the system dimension; 0 when it is not defined or there is no context.
     */
    @SuppressLint("InternalInsetResource", "DiscouragedApi")
    @JvmStatic
    fun getStatusBarHeight(context: Context?): Int {
        val resources = context?.resources ?: return 0
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
    }

    // The same call under the other names the pages use.

    @JvmStatic
    fun setup(activity: Activity) = setTransparent(activity)

    @JvmStatic
    fun setupStatusBar(activity: Activity) = setTransparent(activity)

    @JvmStatic
    fun applyTo(activity: Activity) = setTransparent(activity)

    @JvmStatic
    fun applyStatusBar(activity: Activity) = setTransparent(activity)

    @JvmStatic
    fun setTransparentStatusBar(activity: Activity) = setTransparent(activity)

    @JvmStatic
    fun setTranslucent(activity: Activity) = setTransparent(activity)

    @JvmStatic
    fun initStatusBar(activity: Activity) = setTransparent(activity)

    @JvmStatic
    fun setStatusBarTransparent(activity: Activity) = setTransparent(activity)

    @JvmStatic
    fun translucent(activity: Activity) = setTransparent(activity)

    @JvmStatic
    fun setStatusBar(activity: Activity) = setTransparent(activity)

    @JvmStatic
    fun transparent(activity: Activity) = setTransparent(activity)

    @JvmStatic
    fun setupEdgeToEdge(activity: Activity) = setTransparent(activity)

    @JvmStatic
    fun setStatusBarForActivity(activity: Activity) = setTransparent(activity)

    @JvmStatic
    fun setImmersive(activity: Activity) = setTransparent(activity)

    @JvmStatic
    fun setDeclaredStatusBarStyle(activity: Activity) = setTransparent(activity)

    @JvmStatic
    fun init(activity: Activity) = setTransparent(activity)

    @JvmStatic
    fun applyTransparent(activity: Activity) = setTransparent(activity)

    @JvmStatic
    fun applyTranslucent(activity: Activity) = setTransparent(activity)

    @JvmStatic
    fun applyStatusBarStyle(activity: Activity) = setTransparent(activity)

    @JvmStatic
    fun applyEdgeToEdge(activity: Activity) = setTransparent(activity)

    @JvmStatic
    fun getHeight(context: Context?): Int = getStatusBarHeight(context)
}
