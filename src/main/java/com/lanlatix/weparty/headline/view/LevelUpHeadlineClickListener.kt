/*
 * Forwards a level-up headline click to its op listener as a LEVEL_UP_NOTIFY right-button click,
 * without extras.
 */
package com.lanlatix.weparty.headline.view

import android.view.View
import com.lanlatix.weparty.module.room.data.RoomNotifyType

class LevelUpHeadlineClickListener(private val headline: LevelUpOtherGlobalHeadline) : View.OnClickListener {

    override fun onClick(v: View?) {
        headline.headlineOpListener?.onHeadlineRightBtnClick(RoomNotifyType.LEVEL_UP_NOTIFY, null)
    }
}
