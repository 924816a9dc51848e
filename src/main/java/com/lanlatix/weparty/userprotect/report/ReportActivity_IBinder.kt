/*
 * Copies the extra_uid route extra from the intent into ReportActivity.uid, accepting either a
 * Long or a numeric String.
 */
package com.lanlatix.weparty.userprotect.report

import com.lanlatix.frame.router.RouterInjector

class ReportActivity_IBinder : RouterInjector {
    override fun inject(target: Any) {
        val activity: ReportActivity = target as ReportActivity
        if (activity.intent == null) {
            return
        }
        // A Long extra wins; otherwise the String "42" gives 42, and "abc" keeps the current uid.
        activity.uid = activity.intent.getLongExtra(
            "extra_uid",
            activity.intent?.getStringExtra("extra_uid")?.toLongOrNull()?:activity.uid
        )
    }
}
