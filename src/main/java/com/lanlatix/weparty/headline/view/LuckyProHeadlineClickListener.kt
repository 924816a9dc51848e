/*
 * Forwards a lucky pro headline click to its op listener as a NEW_GREEDY_PRO_REWARD_NOTIFY
 * right-button click, passing no extras.
 */
package com.lanlatix.weparty.headline.view

import android.view.View
import com.lanlatix.weparty.module.room.data.RoomNotifyType

class LuckyProHeadlineClickListener(private val headline: LuckyProGlobalHeadline) : View.OnClickListener {

    override fun onClick(v: View?) {
        headline.headlineOpListener?.onHeadlineRightBtnClick(RoomNotifyType.NEW_GREEDY_PRO_REWARD_NOTIFY, null)
    }
}
