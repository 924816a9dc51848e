/*
 * Fills a BigSupportInviteRewardDialog's fields from its arguments: inviterUid from a long extra,
 * or a numeric string, or its current value. rewardsList comes from a parcelable list extra.
 */
package com.lanlatix.weparty.operation.invite

import com.lanlatix.frame.router.RouterInjector

class BigSupportInviteRewardDialog_IBinder : RouterInjector {
            override fun inject(target: Any) {
                val dialog = target as BigSupportInviteRewardDialog
                dialog.inviterUid = dialog.arguments?.let {
                    // A string extra, when parseable, is the fallback for the long extra
                    val defaultUid = it.getString("extra_inviter_uid")?.toLongOrNull() ?: dialog.inviterUid
                     // For a string extra "42", getLong hits a type mismatch and returns the
                     // default, 42.
                     it.getLong("extra_inviter_uid", defaultUid)
            } ?: kotlin.run {
                dialog.inviterUid
            }
            // With no arguments or no such extra, rewardsList becomes null.
            dialog.rewardsList =  dialog.arguments?.getParcelableArrayList("extra_invite_reward")
    }
}
