/*
 * Defines the room_chat_msg event on RoomEventBase, with a single SEND_MSG action and no extra
 * parameters. Its reportTypes override limits reporting to ReportType.WENEXT, and every read
 * returns the same companion list.
 */
package com.lanlatix.weparty.room.stat

import app.statistics.event.RoomEventBase
import com.lanlatix.frame.statistics.ReportType
import com.lanlatix.frame.statistics.ValueProvider

class RoomChatMsgStatEvent(
  override val action: ValueProvider,
) : RoomEventBase(TypeId) {

  override val reportTypes: List<ReportType> get() = ReportTypes

  enum class Action(override val value: String, val desc: String) : ValueProvider {
    SEND_MSG("send_msg", "发送公屏消息");
  }

  companion object {
    private const val TypeId = "room_chat_msg"
    private val ReportTypes = listOf(ReportType.WENEXT)
  }
}
