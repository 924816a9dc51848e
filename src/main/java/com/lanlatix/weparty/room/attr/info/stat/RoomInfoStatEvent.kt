/*
 * Builds a room_information statistics event for one action: callers fill the inherited room and
 * owner params and the btn and page bindings, then call send to report it.
 */
package com.lanlatix.weparty.room.attr.info.stat

import com.lanlatix.frame.statistics.CommonEventValue.Action
import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.frame.statistics.ValueProvider
import app.statistics.event.RoomEventBase

class RoomInfoStatEvent(action: Action) : RoomEventBase("room_information") {
  override val action: Action = action

  /** The base's room and owner params, under the names the room detail page sets. */
  val roomId get() = roomIdParam
  val ownerUid get() = ownerIdParam

  fun send() = report()

  val btn = ParamBinding("btn")

  /**
   * Each constant's value is the string reported for btn; desc is only a readable label.
   */
  enum class Btn(override val value: String, val desc: String) : ValueProvider {
    FOLLOWING("1", "关注"),
    UN_FOLLOWING("2", "取关"),
  }

  val page = ParamBinding("page")

  enum class Page(override val value: String, val desc: String) : ValueProvider {
    ROOM_INFO("1", "房间详情页")
  }
}
