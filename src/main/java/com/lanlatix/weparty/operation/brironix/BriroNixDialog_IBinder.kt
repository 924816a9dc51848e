/*
 * Fills a BriroNixDialog's uid and briroNixInfo from its arguments bundle, keeping current values
 * when there is no bundle; any other target type makes the cast throw.
 */
package com.lanlatix.weparty.operation.brironix

import com.lanlatix.frame.router.RouterInjector
import com.lanlatix.weparty.module.operation.brironix.data.UserBriroNixInfo

class BriroNixDialog_IBinder : RouterInjector {
    override fun inject(target: Any) {
        val activity = target as BriroNixDialog
        // A parsable "extra_uid" string becomes getLong's default, so a string or a Long argument
        // both yield the uid; otherwise the current uid stays.
        activity.uid =
            if (activity.arguments != null) activity.arguments?.getString("extra_uid")
                ?.toLongOrNull()
                .let {
                    activity.arguments?.getLong("extra_uid", it ?: activity.uid) ?: activity.uid
                }
            else
                activity.uid

        activity.briroNixInfo =
            if (null == activity.arguments) activity.briroNixInfo
            else
                activity.arguments?.getParcelable<UserBriroNixInfo>("extra_gift_wish_info") as? UserBriroNixInfo
    }
}
