/*
 * Gson-filled message naming a room, a kicked user id and a reason code. Only roomId and
 * kickReason can be read from outside; kickUid is used only by toString, equals and hashCode.
 */
package app.room.model2

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

class KickOutRoomNotify {
  @Must
  @SerializedName("roomId") var roomId: Long = 0L
    private set

  @Must
  @SerializedName("kickUid") private var kickUid: Long = 0L

  @SerializedName("kickReason") var kickReason: Long = 0L
    private set

  override fun toString(): String {
    return "KickOutRoomNotify(roomId=$roomId, kickUid=$kickUid, kickReason=$kickReason)"
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is KickOutRoomNotify) return false
    if (roomId != other.roomId) return false
    if (kickUid != other.kickUid) return false
    if (kickReason != other.kickReason) return false
    return true
  }

  override fun hashCode(): Int {
    var result = roomId.hashCode()
    result = 31 * result + kickUid.hashCode()
    result = 31 * result + kickReason.hashCode()
    return result
  }
}
