/*
 * Reports a click on the daily recharge reward headline's button to its op listener as a
 * right-button click, or does nothing without one.
 */
package com.lanlatix.weparty.headline.view

import android.view.View
import com.lanlatix.weparty.module.room.data.RoomNotifyType

/**
 * 每日充值奖励全服头条的按钮点击
 */
class DailyRechargeRewardClickListener(private val headline: DailyRechargeRewardGlobalHeadline) : View.OnClickListener {

    override fun onClick(v: View) {
        headline.headlineOpListener?.onHeadlineRightBtnClick(RoomNotifyType.DAILY_RECHARGE_REWARD_NOTIFY, null)
    }

}
