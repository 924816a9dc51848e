/*
 * Makes Application.ActivityLifecycleCallbacks easier to implement by giving all seven activity
 * callbacks empty default bodies. Implementers must still supply onAppStart and checkAppConfig,
 * and can override only the callbacks they need.
 */
package com.lanlatix.frame.util

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * 带默认空实现的 [Application.ActivityLifecycleCallbacks]
 */
interface ActivityLifecycleListener : Application.ActivityLifecycleCallbacks {

    /**
     * Abstract with no default body, so every implementer has to provide it, even if it is empty.
     */
    fun onAppStart()

    fun checkAppConfig()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
