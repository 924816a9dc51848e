package family.activity.model

import gamedata.GameInfo as WorldCupGameInfo
import gamedata.RoomBoardRank

/**
 * gameInfo and rankInfo are null when no game or ranking data is available.
 */
data class WorldCupBannerInfo(
    /**
     * 支持的队伍信息
     */
    val supportTeamInfo: WorldCupActivityInfo,

    /**
     * 是否是房主
     */
    val isRoomOwner: Boolean,

    /**
     * 比赛信息
     */
    val gameInfo: WorldCupGameInfo? = null,

    /**
     * 排行榜信息
     */
    val rankInfo: RoomBoardRank? = null
) : ActivityCard {
    /**
     * The owner of a room that supports no team yet is offered the team choice instead of the
     * quiz (the view model makes the owner's banner without game info).
     */
    val showToSupportTeam: Boolean get() = isRoomOwner && gameInfo == null
}
