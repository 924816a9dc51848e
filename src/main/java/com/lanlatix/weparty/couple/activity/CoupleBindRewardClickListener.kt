/*
 * On click, formats the bind-reward text with the fixed arguments "6000" and "1", then launches
 * the activity's searchUsersObserver with 1, that text and the invite-bind string.
 */
package com.lanlatix.weparty.couple.activity

import android.view.View
import com.lanlatix.weparty.couple.R
import resource.toResString

class CoupleBindRewardClickListener(private val activity: CoupleWeeklyListActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        val messageStr = R.string.couple_bind_reward.toResString("6000", "1")
        activity.searchUsersObserver.value.launch(1, messageStr, R.string.couple_invite_bind_cp.toResString())
    }
}
