/*
 * Bundles coin totals and rank with the requested period and its list result; the failure paths
 * set all three numbers to 0.
 */
package com.lanlatix.weparty.room.rank.viewmodel

import com.lanlatix.weparty.room.rank.data.RoomRankType
import app.room.data.RankInfo
import app.common.base.Result2

data class RankListData(
    val totalCoins: Long,
    val coins: Long,
    val rank: Int,
    val rankList: Pair<RoomRankType, Result2<List<RankInfo>>>
)
