/*
 * Forwards a tap on the slot headline to its operation listener as a Slot right-button click with
 * no extras; without a listener nothing happens.
 */
package com.lanlatix.weparty.headline.view

import android.view.View
import com.lanlatix.weparty.module.room.data.RoomNotifyType

class SlotHeadlineClickListener(private val headline: SlotGlobalHeadline): View.OnClickListener {
    override fun onClick(v: View?) {
        headline.apply {
            headlineOpListener?.onHeadlineRightBtnClick(RoomNotifyType.Slot, null)
        }
    }
}
