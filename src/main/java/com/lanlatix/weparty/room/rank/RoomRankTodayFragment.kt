package com.lanlatix.weparty.room.rank

import androidx.fragment.app.viewModels
import com.lanlatix.weparty.room.rank.data.RoomRankType
import com.lanlatix.weparty.room.rank.viewmodel.RoomRankInfoViewModel

/** The daily page of the room's contribution ranks: today's board, or yesterday's. */
class RoomRankTodayFragment : RoomRankPageFragment(RoomRankType.TODAY, RoomRankType.YESTERDAY) {
    override val rankViewModel: RoomRankInfoViewModel by viewModels()
}
