/*
 * Runs after an activity starts: each managed view without a window token is added to that
 * activity's WindowManager and moved to ON_RESUME, then the manager is marked resumed and queued
 * views are passed back to addView.
 */
package floatwindow

import android.app.Activity
import androidx.lifecycle.Lifecycle
import applog.Logger
import com.lanlatix.frame.commonui.widget.floatview.view.BaseFloatView
import java.util.LinkedList

/**
 * activity 切换之后 添加回自己的view
 */
class AttachViewsRunnable (val manager: ApplicationModeWindowManager, val activity: Activity) : Runnable {
    override fun run() {
        for (view in manager.views) {
            // A null token means the view is not attached; a failed add is logged and the loop
            // goes on with the next view.
            if (view.layoutParams.token == null) {
                try {
                    activity.windowManager.addView(view, view.layoutParams)
                    view.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
                } catch (e: java.lang.Exception) {
                    Logger.d("tag_float_view", "ApplicationModeWindowManager, onResume, addView failed: $view, error: $e", null)
                }
            } else {
                Logger.d("tag_float_view", "ApplicationModeWindowManager, onResume, already addView: $view, currentWindowManager: ${activity?.windowManager}", null)
            }
            Logger.d("tag_float_view", "ApplicationModeWindowManager, onResume, addView: $view, currentWindowManager: ${activity?.windowManager}", null)
        }
        manager.resumed = true
        // Snapshot then clear, so any view that addView puts back into pendingViews is not looped
        // over again here.
        val addViews: List<BaseFloatView> = LinkedList<BaseFloatView>(manager.pendingViews)
        manager.pendingViews.clear()
        for (view in addViews) {
            manager.addView(view)
        }
    }
}
