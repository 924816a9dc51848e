package com.lanlatix.weparty.room.rank

import androidx.fragment.app.viewModels
import com.lanlatix.weparty.room.rank.data.RoomRankType
import com.lanlatix.weparty.room.rank.viewmodel.RoomRankInfoViewModel

/** The weekly page of the room's contribution ranks: this week's board, or last week's. */
class RoomRankWeekFragment : RoomRankPageFragment(RoomRankType.THIS_WEEK, RoomRankType.LAST_WEEK) {
    override val rankViewModel: RoomRankInfoViewModel by viewModels()
}
