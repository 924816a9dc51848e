/*
 * A row for the user's own room, with item type 1; the item may be null.
 */
package app.room.model

import com.lanlatix.weparty.module.room.data.WPRoomInfo

data class RoomMineModel(
  val item: WPRoomInfo?
) : RoomItemBase(1)
