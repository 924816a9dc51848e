/*
 * Passes a tap to the headline's operation listener as a Texas cowboy notify with a null bundle,
 * or does nothing without a listener.
 */
package com.lanlatix.weparty.headline.view

import android.view.View
import com.lanlatix.weparty.module.room.data.RoomNotifyType

class TexasCowboyClickListener(private val headline: TexasCowboyGlobalHeadline) : View.OnClickListener {
    override fun onClick(v: View) {
        val headlineBehaviorListener = headline.headlineOpListener
        headlineBehaviorListener?.onHeadlineRightBtnClick(RoomNotifyType.TEXAS_COWBOY_NOTIFY, null)
    }
}
