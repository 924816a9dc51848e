/*
 * Defines the room_emotion event on RoomEventBase for the SEND_EMOTION action, with one id
 * parameter. reportTypes returns a companion list that holds only ReportType.WENEXT, so the list
 * is built once rather than on each read.
 */
package com.lanlatix.weparty.room.stat

import app.statistics.event.RoomEventBase
import com.lanlatix.frame.statistics.ReportType
import com.lanlatix.frame.statistics.ValueProvider

class RoomEmotionStatEvent(
  override val action: ValueProvider,
) : RoomEventBase(TypeId) {

  val id = ParamBinding("id")

  override val reportTypes: List<ReportType> get() = ReportTypes

  enum class Action(override val value: String, val desc: String) : ValueProvider {
    SEND_EMOTION("send_emotion", "发送表情");
  }

  companion object {
    private const val TypeId = "room_emotion"
    private val ReportTypes = listOf(ReportType.WENEXT)
  }
}
