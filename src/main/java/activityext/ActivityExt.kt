package activityext

import android.app.Activity
import app.switches.ActivityUtils

/**
 * True while the activity is still usable (not finishing or destroyed), so work may still be
 * attached to it.
 */
fun Activity.isActivityReady(): Boolean = ActivityUtils.isActivityValid(this)
