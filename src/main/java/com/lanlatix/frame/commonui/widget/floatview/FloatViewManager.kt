package com.lanlatix.frame.commonui.widget.floatview

import android.app.Activity
import android.view.WindowManager
import com.lanlatix.frame.commonui.widget.floatview.view.BaseFloatView
import java.lang.ref.WeakReference

/**
 * Holds float views in windows and follows the app's activity, foreground and screen events;
 * currentActivity is the activity last started.
 */
abstract class FloatViewManager {

    var currentActivity: WeakReference<Activity>? = null

    abstract fun addView(view: BaseFloatView)

    abstract fun removeView(view: BaseFloatView, reason: String)

    abstract fun updateLayout(view: BaseFloatView, params: WindowManager.LayoutParams)

    abstract fun clearAll()

    open fun onActivityCreated(activity: Activity) {}

    /**
     * Records the started activity; when it differs from the current one, onActivityChanged runs.
     */
    open fun onActivityStarted(activity: Activity) {
        if (currentActivity?.get() !== activity) {
            currentActivity = WeakReference(activity)
            onActivityChanged(activity)
        }
    }

    open fun onActivityResumed(activity: Activity) {}

    open fun onActivityPaused(activity: Activity) {}

    open fun onActivityStopped(activity: Activity) {}

    open fun onActivitySaveState(activity: Activity) {}

    open fun onActivityDestroyed(activity: Activity) {
        if (currentActivity?.get() === activity) {
            currentActivity = null
        }
    }

    open fun onActivityChanged(activity: Activity) {}

    open fun onEnterForeground() {
        onForeground()
    }

    open fun onEnterBackground() {
        onBackground()
    }

    open fun onForeground() {}

    open fun onBackground() {}

    open fun onScreenOn() {}

    open fun onScreenOff() {}

    open fun onConfigChanged() {}

    open fun onLowMemory() {}

    companion object {
        @JvmStatic
        fun dismissFloatView(manager: FloatViewManager, view: BaseFloatView) {
            manager.removeView(view, "dismiss")
        }
    }
}
