/*
 * Reports clicks to the headline's listener as SlotPro right-button clicks with a null payload;
 * nothing happens without a listener.
 */
package com.lanlatix.weparty.headline.view

import android.view.View
import com.lanlatix.weparty.module.room.data.RoomNotifyType

class SlotProHeadlineClickListener(val headline: SlotProHeadline) : View.OnClickListener {
    override fun onClick(v: View) {
        headline.headlineOpListener?.onHeadlineRightBtnClick(RoomNotifyType.SlotPro, null)
    }
}
