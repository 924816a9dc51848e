/*
 * Tracks which activity is in front by writing the simple class name of each resumed activity into
 * ApmManager; all other lifecycle callbacks do nothing.
 */
package app.apm.core

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ApmActivityCallbacks : Application.ActivityLifecycleCallbacks{
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        // Overwritten on every resume and not cleared here, so it keeps the name of the last
        // resumed activity, for example MainActivity after the user returns to it.
        ApmManager.currentActivityName = activity::class.java.simpleName
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {}

}
