package com.lanlatix.weparty.operation.roomactivity.model

import com.lanlatix.frame.frame.FrameState
import family.activity.model.CPActivityInfo

/**
 * Told by roomActivityManager of the room's CP activity each time it is fetched, started or stopped
 * (RoomActivityViewModel passes it on to the room's timer).
 */
interface RoomActivityItem : FrameState {
    fun updateActivityInfo(activityInfo: CPActivityInfo)
}
