/*
 * Base for guides that bind to one activity at a time and register themselves in GuideManager
 * under their guide type. attach replaces any earlier binding, builds a fresh controller and
 * replays a show request that GuideManager queued while no guide of that type was registered.
 * detach undoes the registration, drops any pending request and resets the controller back to its
 * first page.
 */
package app.guide

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.FragmentActivity
import java.lang.ref.WeakReference
import java.util.Objects

abstract class BaseGuide {
    @JvmField
    var layoutState: guide.GuideController? = null
    @JvmField
    var activityRef: WeakReference<Activity> = WeakReference(null)
    @JvmField
    var dialogRef: WeakReference<Dialog> = WeakReference(null)

    val activity: Activity? get() = activityRef.get()

    abstract fun isGuideEnabled(): Boolean
    abstract fun getGuideType(): String
    abstract fun createGuideState(): guide.GuideController

    fun attach(activity: FragmentActivity) {
        if (activityRef.get() == activity) {
            Objects.toString(activity)
            return
        }
        // This is read before detach runs, because detach removes the type from the pending set.
        val wasPending = GuideManager.pendingTypes.contains(getGuideType())
        detach()
        activityRef = WeakReference(activity)
        layoutState = createGuideState()
        val key = getGuideType()
        GuideManager.guides[key] = this

        // show now if toggleGuide was requested before this guide was attached
        if (wasPending) {
            GuideManager.toggleGuide(key)
        }
    }

    fun detach() {
        val key = getGuideType()
        GuideManager.guides.remove(key)
        GuideManager.pendingTypes.remove(key)
        layoutState?.let { s ->
            s.parentView?.removeCallbacks(null)
            s.isShowing = false
            s.currentIndex = 0
        }
        activityRef.clear()
        dialogRef.clear()
        layoutState = null
    }

}
