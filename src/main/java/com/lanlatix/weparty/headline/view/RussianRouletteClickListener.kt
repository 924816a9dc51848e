package com.lanlatix.weparty.headline.view

import android.view.View
import com.lanlatix.weparty.module.room.data.RoomNotifyType

/**
 * Passes a tap to the headline's operation listener as a Russian roulette notify with a null
 * bundle, and does nothing if no listener is set.
 */
class RussianRouletteClickListener(private val headline: RussianRouletteGlobalHeadline) : View.OnClickListener {
    override fun onClick(v: View) {
        val headlineBehaviorListener = headline.headlineOpListener
        headlineBehaviorListener?.onHeadlineRightBtnClick(RoomNotifyType.RUSSIAN_ROULETTE_NOTIFY, null)
    }
}
