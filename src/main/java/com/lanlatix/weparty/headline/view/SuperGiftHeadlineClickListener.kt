/*
 * Forwards a tap on the super gift headline to its operation listener as a SuperGift right-button
 * click with no extras; without a listener nothing happens.
 */
package com.lanlatix.weparty.headline.view

import android.view.View
import com.lanlatix.weparty.module.room.data.RoomNotifyType

class SuperGiftHeadlineClickListener(private val headline: SuperGiftGlobalHeadline): View.OnClickListener {
    override fun onClick(v: View?) {
        headline.apply {
            headlineOpListener?.onHeadlineRightBtnClick(RoomNotifyType.SuperGift, null)
        }
    }
}
