package com.lanlatix.frame.commonui.widget.floatview.view

import android.app.Activity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.bonus.typed.TypedItem
import com.lanlatix.frame.commonui.widget.floatview.FloatViewManager
import com.lanlatix.frame.util.AppManager

/**
 * A view shown in its own window above the app (or above other apps), described by
 * baseFloatData. The FloatViewManager that adds it drives its lifecycle: onCreate once attached,
 * then START/RESUME, and PAUSE/STOP/onDestroy on removal. Its window layout params come from
 * getWindowLayoutParams.
 */
abstract class BaseFloatView(var baseFloatData: TypedItem) : FrameLayout(AppManager.getAppContext()), LifecycleOwner {

    val lifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    /**
     * The manager that added this view, or null before it is added.
     */
    var windowManager: FloatViewManager? = null
        private set

    private var windowParams: WindowManager.LayoutParams? = null

    fun setupWindowManager(manager: FloatViewManager) {
        windowManager = manager
    }

    /**
     * The window layout params, created once from getWindowLayoutParams; the window manager
     * writes its token into them when the view is attached.
     */
    override fun getLayoutParams(): WindowManager.LayoutParams {
        (super.getLayoutParams() as? WindowManager.LayoutParams)?.let { return it }
        return windowParams ?: getWindowLayoutParams().also { windowParams = it }
    }

    open fun getWindowLayoutParams(): WindowManager.LayoutParams = WindowManager.LayoutParams()

    open fun onCreate() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    open fun onDestroy() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }

    fun setContentView(view: View) {
        removeAllViews()
        addView(view)
    }

    open fun onActivityChanged(activity: Activity) {}

    open fun onConfigChanged() {}

    open fun onLowMemory() {}

    /**
     * Asks the manager that holds this view to remove it.
     */
    fun dismiss(reason: String) {
        windowManager?.removeView(this, reason)
    }
}
