/*
 * Copies the "uid" extra from the launching intent into ProfileCoverPreviewActivity.userId,
 * accepting either a long or a numeric string.
 */
package com.lanlatix.weparty.profile.userprofile

import com.lanlatix.frame.router.RouterInjector

class ProfileCoverPreviewActivity_IBinder : RouterInjector {
    override fun inject(target: Any) {
        val activity = target as ProfileCoverPreviewActivity
        // from uid
        if (activity.intent == null) {
            activity.userId = activity.userId
        } else {
            val data = activity.intent
            val stringExtra = data.getStringExtra("uid")
            // The string, parsed, is only the fallback for getLongExtra: "42" as a string gives
            // 42, while "abc" keeps the existing value.
            activity.userId = data.getLongExtra("uid", stringExtra?.toLongOrNull() ?: activity.userId)
        }
    }

}
