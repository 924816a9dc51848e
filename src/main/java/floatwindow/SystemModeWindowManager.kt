/*
 * Shows floating views as overlays through the application context's WindowManager. addView checks
 * overlay permission and rejects a second view of the same type, then records it, sets its window
 * type, attaches it and drives onCreate, ON_START and ON_RESUME. removeView undoes this: detach,
 * unrecord, clear token, ON_PAUSE, ON_STOP, onDestroy. hasView guards update and remove, so a view
 * never added here is ignored with a warning, and the lifecycle callbacks loop over every recorded
 * view.
 */
package floatwindow

import android.app.Activity
import android.os.Build
import android.provider.Settings
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import applog.Logger
import com.lanlatix.frame.commonui.widget.floatview.FloatViewManager
import com.lanlatix.frame.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.frame.util.AppManager

class SystemModeWindowManager : FloatViewManager() {
    /**
     * Obtained from the application context, so it does not depend on any activity.
     */
    val windowManager =
        AppManager.getContext().getSystemService("window") as WindowManager
    val views = ArrayList<BaseFloatView>()
    /**
     * Types of the views in views; addView uses it to allow at most one view per type.
     */
    val viewTypes = ArrayList<String>()

    override fun onForeground() {
        for (view in views) {
            view.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        }
    }

    override fun onBackground() {
        for (view in views) {
            view.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        }
    }

    override fun onActivityChanged(activity: Activity) {
        for (view in views) view.onActivityChanged(activity)
    }

    override fun updateLayout(view: BaseFloatView, params: WindowManager.LayoutParams) {
        // A view not in views only logs a warning and is left as is.
        if (!hasView(view)) return
        windowManager.updateViewLayout(view, params)
    }

    override fun onConfigChanged() {
        for (view in views) view.onConfigChanged()
    }

    override fun clearAll() {
        views.find { it.baseFloatData.type == "invite_bell_headline" }?.apply {
            dismiss("go to room")
        }
    }

    override fun removeView(view: BaseFloatView, reason: String) {
        if (!hasView(view)) return
        windowManager.removeViewImmediate(view)
        viewTypes.remove(view.baseFloatData.type)
        views.remove(view)
        // Token cleared after the view has left the window.
        view.layoutParams.token = null
        view.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        view.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        view.onDestroy()
        Logger.d("tag_float_view", "SystemModeWindowManager, removeView, reason: $reason, view: $view", null)
    }

    fun hasView(view: BaseFloatView): Boolean {
        if (!views.contains(view)) {
            Logger.w(
                "tag_float_view",
                "SystemModeWindowManager, checkHasView " + view.baseFloatData.type + " is not exist maybe have bug",
                null
            )
            return false
        } else {
            return true
        }
    }

    override fun onLowMemory() {
        for (view in views) view.onLowMemory()
    }

    override fun addView(view: BaseFloatView) {
        // canDrawOverlays is only called at API 23 and above; without permission the view is
        // dropped silently and nothing is recorded.
        if (Build.VERSION.SDK_INT >= 23) {
            if (!Settings.canDrawOverlays(AppManager.getContext())) {
                return
            }
        }
        // If a view of type "x" is already shown, a second "x" view is logged and not added.
        if (viewTypes.contains(view.baseFloatData.type)) {
            Logger.w("tag_float_view", view.baseFloatData.type + " is exist", null)
            return
        }
        viewTypes.add(view.baseFloatData.type)
        views.add(view)
        view.setupWindowManager(this)

        // The window type is picked by SDK level and must be set before addView, which reads these
        // layoutParams.
        if (Build.VERSION.SDK_INT >= 26) view.layoutParams.type = 2038 else view.layoutParams.type =
            2003
        windowManager.addView(view, view.layoutParams)
        view.onCreate()
        view.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        view.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)

        Logger.d("tag_float_view", "SystemModeWindowManager, addView, view: $view", null)
    }
}
