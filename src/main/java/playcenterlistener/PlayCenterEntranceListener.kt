package playcenterlistener

import room.playcenter.item.RoomActivityToolEntrance
import room.playcenter.item.RoomPlayCenterEntrance

/**
 * Receives the clicks of the play-center panel's rows: a play entrance or a room activity tool.
 */
interface PlayCenterEntranceListener {
    fun onEntranceClick(data: RoomPlayCenterEntrance)

    fun onEntranceClick(data: RoomActivityToolEntrance)
}
