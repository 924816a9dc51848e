package family.activity.model

import worldcup.CommonConfig
import worldcup.WorldCupGameInfo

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
    val rankInfo: CommonConfig? = null
) : BannerItem
