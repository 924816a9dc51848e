/*
 * Defines the room_quality event on RoomEventBase, with bindings for source, result, error,
 * operation, mic seat, operator, duration and media channel. It has four actions: room join, media
 * join, mic seat operation and media crack. Unlike the other room events here, it does not
 * override reportTypes, so RoomEventBase decides where it is sent.
 */
package com.lanlatix.weparty.room.stat

import app.statistics.event.RoomEventBase
import com.lanlatix.frame.statistics.ValueProvider

class RoomQualityStatEvent(
  override val action: ValueProvider,
) : RoomEventBase(TypeId) {

  val source = ParamBinding("source")
  val result = ParamBinding("result")
  val error = ParamBinding("error")
  val op = ParamBinding("op")
  val micSeatIndex = ParamBinding("mic_seat_index")
  val opUid = ParamBinding("op_uid")
  val duration = ParamBinding("duration")
  val mediaChannel = ParamBinding("media_channel")

  enum class Action(override val value: String, val desc: String) : ValueProvider {
    JOIN_ROOM("join_room", "进房"),
    JOIN_CHANNEL("join_channel", "进媒体"),
    MIC_SEAT_OP("mic_seat_op", "麦位操作"),
    MEDIA_CRACK("media_crack", "媒体破解");
  }

  companion object {
    private const val TypeId = "room_quality"
  }
}
