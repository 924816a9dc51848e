package activity

import android.app.Activity

/**
 * Activity state checks for code that is handed an activity it does not own (e.g. the top one).
 */
object ActivityUtils {

    /**
     * True when the activity can no longer be used to start or show anything: it is finishing or
     * already destroyed.
     */
    fun isFinishedOrDestroyed(activity: Activity): Boolean = activity.isFinishing || activity.isDestroyed
}
