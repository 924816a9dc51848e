/*
 * Reports a click as a LuckyFruit right-button click to the headline's listener, with no extras.
 * Nothing happens if no listener is set.
 */
package com.lanlatix.weparty.headline.view

import android.view.View
import com.lanlatix.weparty.module.room.data.RoomNotifyType

class LuckyFruitClickListener(private val headline: LuckyFruitGlobalHeadline) : View.OnClickListener {
    override fun onClick(v: View?) {
        headline.headlineOpListener?.onHeadlineRightBtnClick(RoomNotifyType.LuckyFruit, null)
    }
}
