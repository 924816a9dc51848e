/*
 * Keeps floating views inside the current activity's own window instead of a system overlay.
 * Adding, removing, pausing and activity changes are each posted to the UI thread as a runnable
 * that gets this manager and reads or changes its shared views, viewTypes and pendingViews lists
 * and the resumed flag. A view counts as attached when its layoutParams.token is non-null. When an
 * activity starts, AttachViewsRunnable re-adds every view lacking a token to that activity's
 * window and then replays pendingViews through addView.
 */
package floatwindow

import android.app.Activity
import android.view.WindowManager
import app.webbridge.BackgroundTask
import app.webbridge.NativeCallTask
import applog.Logger
import com.lanlatix.frame.commonui.widget.floatview.FloatViewManager
import com.lanlatix.frame.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.frame.util.runOnUiThread
import com.lanlatix.weparty.commonui.widget.ActionRunnable
import java.util.LinkedList

class ApplicationModeWindowManager : FloatViewManager() {
    /**
     * Views owned by this manager: RemoveViewRunnable drops entries, and AttachViewsRunnable
     * re-attaches each one without a token to a newly started activity.
     */
    val views = ArrayList<BaseFloatView>()
    val viewTypes = ArrayList<String>()
    /**
     * Queue of views waiting to be added; AttachViewsRunnable drains it, and RemoveViewRunnable
     * takes a view out if it is removed before it was attached.
     */
    val pendingViews = LinkedList<BaseFloatView>()
    /**
     * Set to true only by AttachViewsRunnable once an activity has started and views were
     * re-attached.
     */
    var resumed = false

    override fun addView(view: BaseFloatView) {
        view.toString()
        runOnUiThread(BackgroundTask(2, this, view))
    }

    override fun updateLayout(view: BaseFloatView, params: WindowManager.LayoutParams) {
        // Without a token the view is not in any window, so nothing is updated; a failing update
        // is logged, not rethrown.
        if (view.layoutParams.token != null) {
            try {
                getActivityWindowManager()?.updateViewLayout(view, params)
            } catch (t: Throwable) {
                Logger.e("tag_float_view", "ApplicationModeWindowManager, updateViewLayout crash", null)
            }
        }
    }

    // 进房时 关闭 invite_bell_headline 浮窗
    override fun clearAll() {
        // find returns only the first match, so at most one such view is dismissed per call.
        views.find {
            it.baseFloatData.type == "invite_bell_headline"
        }?.apply {
            dismiss("go to room")
        }
    }

    override fun removeView(view: BaseFloatView, reason: String) {
        view.toString()
        runOnUiThread(RemoveViewRunnable(view, this, reason))
    }

    fun getActivityWindowManager(): WindowManager? {
        val activity = currentActivity?.get()
        // Null when there is no activity or it is finishing, so callers using ?. skip the window
        // call entirely.
        return if (activity != null && !activity.isFinishing) currentActivity?.get()?.windowManager else null
    }

    override fun onActivityPaused(activity: Activity) {
        super.onActivityPaused(activity)
        runOnUiThread(ActionRunnable(2, this, activity))
    }

    override fun onActivityChanged(activity: Activity) {
        runOnUiThread(NativeCallTask(1, this, activity))
    }

    override fun onActivityStarted(activity: Activity) {
        super.onActivityStarted(activity)

        runOnUiThread(AttachViewsRunnable(this, activity))
    }
}
