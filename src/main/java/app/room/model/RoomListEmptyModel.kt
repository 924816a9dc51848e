/*
 * An empty-state row with item type 2, which defaults to the popular-list variant.
 */
package app.room.model

import com.lanlatix.weparty.room.roomlist.RoomListErrorEmptyType

class RoomListEmptyModel(
  val emptyType: RoomListErrorEmptyType = RoomListErrorEmptyType.PopularEmpty
) : RoomItemBase(2)
