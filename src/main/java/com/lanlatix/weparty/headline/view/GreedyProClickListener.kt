/*
 * Passes a tap to the headline's operation listener as a greedy pro notify with a null bundle, or
 * does nothing without a listener.
 */
package com.lanlatix.weparty.headline.view

import android.view.View
import com.lanlatix.weparty.module.room.data.RoomNotifyType

class GreedyProClickListener(private val headline: GreedyProGlobalHeadline) : View.OnClickListener {
    override fun onClick(v: View) {
        val headlineBehaviorListener = headline.headlineOpListener
        headlineBehaviorListener?.onHeadlineRightBtnClick(RoomNotifyType.GREEDY_PRO_NOTIFY, null)
    }
}
