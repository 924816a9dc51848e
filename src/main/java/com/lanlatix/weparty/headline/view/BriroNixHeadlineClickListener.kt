package com.lanlatix.weparty.headline.view

import android.view.View
import com.lanlatix.weparty.module.room.data.RoomNotifyType

class BriroNixHeadlineClickListener(val headline: BriroNixGlobalHeadline) : View.OnClickListener {
    override fun onClick(v: View) {
        // Sends only the BriroNix type with a null payload, and does nothing when no listener is
        // set.
        headline.headlineOpListener?.onHeadlineRightBtnClick(RoomNotifyType.BriroNix, null)
    }
}
