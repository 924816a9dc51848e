/*
 * Open room state with an id and players keyed by Long, defaulting to 0 and an empty map.
 */
package app.cocos.data

import com.lanlatix.weparty.cocosgame.data.GamePlayerInfo

import java.util.HashMap

open class GameRoomState(
    var id: Long = 0,
    var players: MutableMap<Long, GamePlayerInfo> = HashMap(),
)
