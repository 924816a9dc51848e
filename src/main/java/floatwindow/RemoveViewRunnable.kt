/*
 * Tears a view down on the UI thread: it is dropped from the manager's lists, driven through
 * ON_PAUSE and ON_STOP, destroyed, and then detached from the activity window if attached, or else
 * taken out of the pending queue.
 */
package floatwindow

import androidx.lifecycle.Lifecycle
import applog.Logger
import com.lanlatix.frame.commonui.widget.floatview.view.BaseFloatView

class RemoveViewRunnable constructor(val view: BaseFloatView, val manager: ApplicationModeWindowManager, val reason: String) : Runnable {
    override fun run() {
        view.toString()
        manager.views.remove(view)
        // Removes only the first matching type string.
        manager.viewTypes.remove(view.baseFloatData.type)
        view.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        view.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        view.onDestroy()
        // Token set means attached; if the activity is gone or finishing the window manager is
        // null and detaching is skipped.
        if (view.layoutParams.token != null) {
            try {
                manager.getActivityWindowManager()?.removeViewImmediate(view)
            } catch (t: Throwable) {
                Logger.e("tag_float_view", "ApplicationModeWindowManager, removeView crash", null)
            }
        } else {
            // remove returns true only if the view was still queued for adding.
            if (manager.pendingViews.remove(view)) Logger.d("tag_float_view", "ApplicationModeWindowManager, removeView from toAddViewQueue, reason: $reason, view: $view", null)
            else Logger.d("tag_float_view", "ApplicationModeWindowManager, already removeView, reason: $reason, view: $view", null)
        }
        Logger.d("tag_float_view", "ApplicationModeWindowManager, removeView, reason: $reason, view: $view", null)
    }
}
