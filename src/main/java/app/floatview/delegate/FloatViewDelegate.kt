/*
 * Passes float-view operations and activity lifecycle callbacks on to an
 * ApplicationModeWindowManager, with starts and pauses filtered so only one activity is tracked at
 * a time. The first started activity becomes currentActivity2 and is forwarded. Later starts are
 * only recorded in pendingActivities until the tracked activity pauses, which resets both. The
 * controller and pendingActivities fields must be assigned before any method runs.
 */
package app.floatview.delegate

import android.app.Activity
import android.view.WindowManager
import applog.Logger
import com.lanlatix.frame.commonui.widget.floatview.FloatViewManager
import com.lanlatix.frame.commonui.widget.floatview.view.BaseFloatView
import floatwindow.ApplicationModeWindowManager

class FloatViewDelegate : FloatViewManager() {

    lateinit var controller: ApplicationModeWindowManager
    /**
     * Holds the toString() forms of activities whose start was skipped because another activity
     * was already tracked.
     */
    lateinit var pendingActivities: ArrayList<String>
    /**
     * Holds the activity whose start was forwarded; null means no activity is tracked.
     */
    var currentActivity2: Activity? = null
    override fun addView(view: BaseFloatView) = controller.addView(view)

    override fun removeView(view: BaseFloatView, reason: String) = controller.removeView(view, reason)

    override fun updateLayout(view: BaseFloatView, params: WindowManager.LayoutParams) =
        controller.updateLayout(view, params)

    override fun clearAll() = controller.clearAll()

    override fun onActivityCreated(activity: Activity) {
        super.onActivityCreated(activity)
        controller.onActivityCreated(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        super.onActivityStarted(activity)
        // For example, when A starts and then B starts before A pauses, only A is forwarded and
        // B's string is added to pendingActivities.
        if (currentActivity2 == null) {
            currentActivity2 = activity
            controller.onActivityStarted(activity)
        } else {
            pendingActivities.add(activity.toString())
            Logger.log(
                "tag_float_view",
                "error onResume ignore base onResume : ${activity::class.java.name}",
                null
            )
        }
    }

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        controller.onActivityResumed(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        super.onActivityPaused(activity)
        // A pause is forwarded only when nothing is tracked or the tracked activity pauses. A
        // pause from any other activity is never forwarded, and it is logged only if that activity
        // is pending.
        if (currentActivity2 == null || currentActivity2 == activity) {
            if (currentActivity2 != null && currentActivity2 == activity) {
                currentActivity2 = null
                // Clearing on the tracked pause lets the next started activity become tracked.
                pendingActivities.clear()
                controller.onActivityPaused(activity)
            } else {
                Logger.log("tag_float_view", "unknown onPause activity: ${activity::class.java.name} : $currentActivity2", null)
                controller.onActivityPaused(activity)
            }
        } else {
            //如果切换到非透明的activty 会出现pause的时机比resume早的情况
            if(pendingActivities.contains(activity.toString())){
                Logger.log("tag_float_view", "error onPause ignore base onPause : ${activity::class.java.name}", null)
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        super.onActivityStopped(activity)
        controller.onActivityStopped(activity)
    }

    override fun onActivitySaveState(activity: Activity) {
        super.onActivitySaveState(activity)
        controller.onActivitySaveState(activity)
    }

    override fun onActivityChanged(activity: Activity) {
        super.onActivityChanged(activity)
        controller.onActivityChanged(activity)
    }

    override fun onConfigChanged() {
        controller.onConfigChanged()
    }

    override fun onLowMemory() {
        controller.onLowMemory()
    }

    override fun onForeground() {
        controller.onForeground()
    }

    override fun onBackground() {
        controller.onBackground()
    }
}
