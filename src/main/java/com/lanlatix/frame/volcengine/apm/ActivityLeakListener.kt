package com.lanlatix.frame.volcengine.apm

import android.app.Activity
import applog.Logger
import com.bytedance.apm.insight.IActivityLeakListener

/**
 * The APM activity-leak callback. (It also carried Play core's internal split-loading hooks
 * (zzan), forwarding to helpers that exist nowhere; nothing here reaches them, so they are out.)
 */
internal class ActivityLeakListener : IActivityLeakListener {
    override fun onActivityLeaked(activity: Activity?) {
        // Logs only the leaked activity's local class name; a null activity logs a null message.
        Logger.logError("tag_volcengine", activity?.localClassName, null)
    }
}
