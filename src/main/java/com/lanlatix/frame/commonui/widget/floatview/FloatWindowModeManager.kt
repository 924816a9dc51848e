/*
 * Acts as a FloatViewManager that owns one manager per window mode and dispatches to them.
 * Lifecycle, screen, foreground/background and clearAll events fan out to every mode manager:
 * system mode (key 1) first, then application mode (key 2). addView, updateLayout and removeView
 * go only to the manager keyed by the view's baseFloatData.windowMode(). Failures while routing
 * views are caught and logged under TAG instead of being thrown. The map is filled once at
 * construction and never changed afterwards, so exactly two modes exist.
 */
package com.lanlatix.frame.commonui.widget.floatview

import android.app.Activity
import android.os.Build
import android.view.WindowManager
import applog.Logger
import com.lanlatix.frame.commonui.widget.floatview.view.BaseFloatView
import app.floatview.delegate.FloatViewDelegate
import floatwindow.ApplicationModeWindowManager
import floatwindow.SystemModeWindowManager

class FloatWindowModeManager : FloatViewManager() {

    // Keyed by the window mode of a float view's data
    private val modes = linkedMapOf<Int, FloatViewManager>().apply {
        // The linked map keeps insertion order, so every fan-out reaches the system-mode manager
        // before the application-mode one.
        this[1] = SystemModeWindowManager()
        // Only on API 29 exactly is mode 2 a FloatViewDelegate, with an
        // ApplicationModeWindowManager as controller and a fresh empty pending-activity list. On
        // every other level the manager is used directly.
        this[2] =
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                FloatViewDelegate().apply { controller = ApplicationModeWindowManager(); pendingActivities = ArrayList() }
            } else {
                ApplicationModeWindowManager()
            }
    }

    private fun logActivityName(activity: Activity) {
        activity.javaClass.simpleName
    }

    override fun onActivityStarted(activity: Activity) {
        // Each activity override runs the base class first, then passes the same activity to every
        // mode manager in map order.
        super.onActivityStarted(activity)
        modes.forEach { (_, v) ->
            v.onActivityStarted(activity)
        }
        logActivityName(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        super.onActivityStopped(activity)
        modes.forEach { (_, v) ->
            v.onActivityStopped(activity)
        }
        logActivityName(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        super.onActivityDestroyed(activity)
        modes.forEach { (_, v) ->
            v.onActivityDestroyed(activity)
        }
        logActivityName(activity)
    }

    override fun onActivityCreated(activity: Activity) {
        super.onActivityCreated(activity)
        modes.forEach { (_, v) ->
            v.onActivityCreated(activity)
        }
        logActivityName(activity)
    }

    override fun onActivitySaveState(activity: Activity) {
        super.onActivitySaveState(activity)
        modes.forEach { (_, v) ->
            v.onActivitySaveState(activity)
        }
        logActivityName(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        modes.forEach { (_, v) ->
            v.onActivityResumed(activity)
        }
        logActivityName(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        super.onActivityPaused(activity)
        modes.forEach { (_, v) ->
            v.onActivityPaused(activity)
        }
        logActivityName(activity)
    }

    /**
     * Screen and foreground/background events skip the base class, reach only the mode managers,
     * then log the event name.
     */
    override fun onScreenOff() {
        modes.forEach { (_, v) ->
            v.onScreenOff()
        }
        Logger.d(TAG, "onScreenOff")
    }

    override fun onScreenOn() {
        modes.forEach { (_, v) ->
            v.onScreenOn()
        }
        Logger.d(TAG, "onScreenOn")
    }

    override fun onEnterForeground() {
        modes.forEach { (_, v) ->
            v.onEnterForeground()
        }
        Logger.d(TAG, "onEnterForeground")
    }

    override fun onEnterBackground() {
        modes.forEach { (_, v) ->
            v.onEnterBackground()
        }
        Logger.d(TAG, "onEnterBackground")
    }

    /**
     * No base-class call here, so only the mode managers are cleared.
     */
    override fun clearAll() {
        modes.forEach { (_, v) ->
            v.clearAll()
        }
    }

    override fun addView(view: BaseFloatView) {
        try {
            // Any windowMode() other than 1 or 2 finds no entry, and the safe call makes the add a
            // silent no-op. An exception from the mode manager is logged, and the caller never
            // sees it.
            modes[view.baseFloatData.windowMode()]?.addView(view)
        } catch (e: Exception) {
            Logger.e(TAG, "ModeWindowManagerProxy addView ", e)
        }
    }

    override fun updateLayout(view: BaseFloatView, params: WindowManager.LayoutParams) {
        try {
            modes[view.baseFloatData.windowMode()]?.updateLayout(view, params)
            // This debug line also runs when no manager matched, because a missing entry does not
            // throw.
            Logger.d(TAG, "updateViewLayout, getWindowMode: ${view.baseFloatData.windowMode()}, floatView: $view")
        } catch (e: Exception) {
            Logger.e(TAG, "ModeWindowManagerProxy updateViewLayout ", e)
        }
    }

    override fun removeView(view: BaseFloatView, reason: String) {
        try {
            modes[view.baseFloatData.windowMode()]?.removeView(view, reason)
        } catch (e: Exception) {
            Logger.e(TAG, "ModeWindowManagerProxy removeView ", e)
        }
    }

    companion object {
        /**
         * Shared by every log call in this class.
         */
        private const val TAG = "tag_float_view"
    }
}
