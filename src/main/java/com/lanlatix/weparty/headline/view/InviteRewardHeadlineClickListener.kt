/*
 * Forwards a tap on the invite reward headline to its operation listener as an InviteReward
 * right-button click with no extras.
 */
package com.lanlatix.weparty.headline.view

import android.view.View
import com.lanlatix.weparty.module.room.data.RoomNotifyType

class InviteRewardHeadlineClickListener(private val headline: InviteRewardGlobalHeadline) : View.OnClickListener {

    override fun onClick(v: View?) {
        headline.headlineOpListener?.onHeadlineRightBtnClick(RoomNotifyType.InviteReward, null)
    }
}
