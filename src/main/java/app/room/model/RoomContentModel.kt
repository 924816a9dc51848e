/*
 * A room list row that pairs a room with an optional user, using item type 0.
 */
package app.room.model

import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.room.data.WPRoomInfo

data class RoomContentModel(
  val item: WPRoomInfo,
  val userInfo: UserInfo?
) : RoomItemBase(0)
