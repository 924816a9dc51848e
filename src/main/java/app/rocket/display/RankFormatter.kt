/*
 * Maps rocket game ranks and levels to display resources: a localized rank label, a small level
 * icon and an entrance video file name. Both level mappings follow one rule. Levels equal to LEVE2
 * or LEVE3 match exactly, any level from LEVE4 up uses the level-4 asset, and every other value
 * falls back to level 1.
 */
package app.rocket.display

import resource.ResourceUtils
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.game.rocket.RocketLevel

/**
 * 获取排名标签
 */
fun getRankLabel(rank: Int): String {
    // Any rank other than 1 to 3, including 0 and negatives, gets the online-user label.
    return when (rank) {
        1 -> ResourceUtils.getString(R.string.game_rocket_top1)
        2 -> ResourceUtils.getString(R.string.game_rocket_top2)
        3 -> ResourceUtils.getString(R.string.game_rocket_top3)
        else -> ResourceUtils.getString(R.string.game_rocket_online_user)
    }
}

/**
 * 获取小等级图标
 */
fun getSmallLevelIcon(level: Int): Int {
    // The exact LEVE2 and LEVE3 branches are checked before the open-ended range, so they take
    // precedence if their levels also fall in it.
    return when (level) {
        RocketLevel.LEVE2.level -> R.drawable.game_rocket_small_level_2_ic
        RocketLevel.LEVE3.level -> R.drawable.game_rocket_small_level_3_ic
        in RocketLevel.LEVE4.level..Int.MAX_VALUE -> R.drawable.game_rocket_small_level_4_ic
        else -> R.drawable.game_rocket_small_level_1_ic
    }
}

/**
 * 获取入场动画文件名
 */
fun getEntranceVideoName(level: Int): String {
    // The range reaches Int.MAX_VALUE, so levels above LEVE4 never fall back to the level-1 video.
    return when (level) {
        RocketLevel.LEVE2.level -> "room_rocket_entrance_level2.tcmp4"
        RocketLevel.LEVE3.level -> "room_rocket_entrance_level3.tcmp4"
        in RocketLevel.LEVE4.level..Int.MAX_VALUE -> "room_rocket_entrance_level4.tcmp4"
        else -> "room_rocket_entrance_level1.tcmp4"
    }
}
