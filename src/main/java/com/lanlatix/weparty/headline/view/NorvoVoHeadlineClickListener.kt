/*
 * Forwards a tap on the headline to its operation listener as a BETTING_PK_NOTIFY right-button
 * click with no extras; without a listener nothing happens.
 */
package com.lanlatix.weparty.headline.view

import android.view.View
import com.lanlatix.weparty.module.room.data.RoomNotifyType

class NorvoVoHeadlineClickListener(private val headline: NorvoVoGlobalHeadline): View.OnClickListener {
    override fun onClick(v: View?) {
        headline.apply {
            headlineOpListener?.onHeadlineRightBtnClick(RoomNotifyType.BETTING_PK_NOTIFY, null)
        }
    }
}
