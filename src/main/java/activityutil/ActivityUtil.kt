package activityutil

import android.app.Activity
import activityext.isActivityReady

/**
 * True once the activity is finishing or destroyed, so no dialog or fragment may be attached to
 * it any more; the opposite of isActivityReady.
 */
fun Activity.isFinishingOrDestroyed(): Boolean = !isActivityReady()
