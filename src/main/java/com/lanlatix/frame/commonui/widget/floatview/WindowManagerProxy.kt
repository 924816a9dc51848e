/*
 * A singleton that receives app and activity lifecycle callbacks and forwards each one to a single
 * lazily built FloatWindowModeManager. onAppStart is forwarded as onEnterBackground, and
 * checkAppConfig as onEnterForeground. screenReceiver turns screen on/off broadcasts into the
 * matching manager calls. Every path goes through getModeWindowManager, so all events reach the
 * same instance.
 */
package com.lanlatix.frame.commonui.widget.floatview

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lanlatix.frame.util.ActivityLifecycleListener
import app.common.base.lazyNone

object WindowManagerProxy : ActivityLifecycleListener {

    /**
     * The first call creates the manager through modeWindowManagerLazy, and later calls return
     * that same instance.
     */
    fun getModeWindowManager(): FloatViewManager {
        return modeWindowManagerLazy.value
    }

    override fun onAppStart() {
        getModeWindowManager().onEnterBackground()
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        super.onActivitySaveInstanceState(activity, outState)
        // Only the activity is forwarded. The manager never sees outState.
        getModeWindowManager().onActivitySaveState(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        getModeWindowManager().onActivityResumed(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        super.onActivityPaused(activity)
        getModeWindowManager().onActivityPaused(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        super.onActivityStopped(activity)
        getModeWindowManager().onActivityStopped(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        super.onActivityCreated(activity, savedInstanceState)
        // savedInstanceState is dropped, so the manager receives just the activity.
        getModeWindowManager().onActivityCreated(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        super.onActivityStarted(activity)
        getModeWindowManager().onActivityStarted(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        super.onActivityDestroyed(activity)
        getModeWindowManager().onActivityDestroyed(activity)
    }

    override fun checkAppConfig() {
        getModeWindowManager().onEnterForeground()
    }

    private val screenReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent or any other action falls to the empty else branch and is ignored.
            when (intent?.action) {
                Intent.ACTION_SCREEN_ON -> {
                    getModeWindowManager().onScreenOn()
                }
                Intent.ACTION_SCREEN_OFF -> {
                    getModeWindowManager().onScreenOff()
                }
                else -> {}
            }
        }
    }

    /**
     * The manager, and so both mode managers, are built on first use rather than when this object
     * is initialized.
     */
    private val modeWindowManagerLazy = lazyNone {
        FloatWindowModeManager()
    }
}
