/*
 * Passes a tap to the headline's operation listener as a greedy personal reward notify with a null
 * bundle, and does nothing if no listener is set.
 */
package com.lanlatix.weparty.headline.view

import android.view.View
import com.lanlatix.weparty.module.room.data.RoomNotifyType

class GreedyPersonalClickListener(private val headline: GreedyPersonalGlobalHeadline) : View.OnClickListener {
    override fun onClick(v: View) {
        val headlineBehaviorListener = headline.headlineOpListener
        headlineBehaviorListener?.onHeadlineRightBtnClick(RoomNotifyType.GREEDY_PERSONAL_REWARD_NOTIFY, null)
    }
}
