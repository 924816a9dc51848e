/*
 * Forwards a tap on the world cup points headline to its operation listener as a
 * WORLD_CUP_POINTS_REACH_THRESHOLD right-button click with no extras; without a listener nothing
 * happens.
 */
package com.lanlatix.weparty.headline.view

import android.view.View
import com.lanlatix.weparty.module.room.data.RoomNotifyType

class WorldCupHeadlineClickListener(private val headline: WorldCupPointsReachThresholdGlobalHeadline): View.OnClickListener {
    override fun onClick(v: View?) {
        headline.apply {
            headlineOpListener?.onHeadlineRightBtnClick(RoomNotifyType.WORLD_CUP_POINTS_REACH_THRESHOLD, null)
        }
    }
}
