/*
 * Shows the lady privilege reward dialog over the current top activity, passing the notify's fans
 * threshold to it as a fragment argument.
 */
package com.lanlatix.weparty.profile.manager

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.module.profile.data.LadyPrivilegeRewardNotify
import com.lanlatix.weparty.module.profile.data.LadyPrivilegeRewardReason

internal fun handleLadyPrivilegeNotify(notify: LadyPrivilegeRewardNotify) {
    val topActivity = AppManager.getTopActivity()
    // Returns silently when there is no top activity or it is not a FragmentActivity, because
    // showing the dialog needs its support fragment manager.
    val fragmentManager = (topActivity as? FragmentActivity)?.supportFragmentManager ?: return
    // If the router returns no dialog for this path, nothing is shown.
    val dialogFragment = Router.getService("/lady_privilege_reward") as DialogFragment?
    if (dialogFragment != null) {
        // Falls back to 10 when the notify carries no fans threshold
        val fansCount = notify.rewardConditionParams?.get(LadyPrivilegeRewardReason.FANS.type) ?: 10L
        val args = Bundle().apply {
            putLong("extra_fans_count", fansCount)
        }
        dialogFragment.arguments = args
        dialogFragment.show(fragmentManager, "LadyPrivilegeRewardDialog")
    }
}
