/*
 * Reports a click on the new slot headline's button to its op listener as a right-button click, or
 * does nothing without one.
 */
package com.lanlatix.weparty.headline.view

import android.view.View
import com.lanlatix.weparty.module.room.data.RoomNotifyType

/**
 * 新拉霸全服头条的按钮点击
 */
class NewSlotRewardClickListener(private val headline: NewSlotGlobalHeadline) : View.OnClickListener {

    override fun onClick(v: View) {
        headline.headlineOpListener?.onHeadlineRightBtnClick(RoomNotifyType.NEW_SLOT_REWARD_NOTIFY, null)
    }

}
