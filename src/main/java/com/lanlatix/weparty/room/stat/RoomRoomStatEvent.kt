/*
 * Defines the room_room event on RoomEventBase for the IN_ROOM and SHARE_ROOM actions, with one
 * duration parameter. reportTypes returns a companion list that holds only ReportType.WENEXT, so
 * every read gets the same list instead of a new one.
 */
package com.lanlatix.weparty.room.stat

import app.statistics.event.RoomEventBase
import com.lanlatix.frame.statistics.ReportType
import com.lanlatix.frame.statistics.ValueProvider

class RoomRoomStatEvent(
  override val action: ValueProvider,
) : RoomEventBase(TypeId) {

  val duration = ParamBinding("duration")

  override val reportTypes: List<ReportType> get() = ReportTypes

  enum class Action(override val value: String, val desc: String) : ValueProvider {
    IN_ROOM("in_room", "在房"),
    SHARE_ROOM("share_room", "分享房间");
  }

  companion object {
    private const val TypeId = "room_room"
    private val ReportTypes = listOf(ReportType.WENEXT)
  }
}
