/*
 * Fills UserProfileActivity's userId and initialTabIndex from its launching intent, keeping the
 * existing values when there is no intent.
 */
package com.lanlatix.weparty.profile.userprofile

import com.lanlatix.frame.router.RouterInjector

class UserProfileActivity_IBinder: RouterInjector {
    override fun inject(target: Any) {
        val activity = target as UserProfileActivity
        activity.userId = if (activity.intent == null) {
            activity.userId
        } else {
            // A long extra wins. Otherwise a numeric string extra such as "42" becomes 42.
            // Otherwise the current userId stays. The tab index follows the same order.
            activity.intent.getLongExtra("extra_uid", activity.intent.getStringExtra("extra_uid")?.toLongOrNull() ?: activity.userId)
        }
        activity.initialTabIndex = if (activity.intent == null) {
            activity.initialTabIndex
        } else {
            activity.intent.getIntExtra("extra_tab_index", activity.intent.getStringExtra("extra_tab_index")?.toIntOrNull() ?: activity.initialTabIndex)
        }
    }
}
