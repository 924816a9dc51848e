package app.game.entrance

import com.lanlatix.weparty.room.game.data.GameEntranceType

/**
 * Game入口
 *
 */
sealed class GameEntrance(id: String, val type: GameEntranceType)
