package app.game.entrance

import com.lanlatix.weparty.room.game.data.GameEntranceType

/**
 * 火箭的入口
 *
 */
data class RocketEntrance(
    /**
     * 火箭等级
     */
    var rocketLevel: Int,
    /**
     * 进度
     */
    var progress: Int
) : GameEntrance("", GameEntranceType.ROCKET)
