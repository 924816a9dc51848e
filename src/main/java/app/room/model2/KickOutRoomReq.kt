/*
 * Immutable request body carrying a room id and a kickUid, written by Gson under those keys; both
 * values are set only through the constructor.
 */
package app.room.model2

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

class KickOutRoomReq(@Must @SerializedName("roomId") private val roomId: Long,
                     @Must @SerializedName("kickUid") private val kickUid: Long) {
  override fun toString(): String {
    return "KickOutRoomReq(roomId=$roomId, kickUid=$kickUid)"
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is KickOutRoomReq) return false
    if (roomId != other.roomId) return false
    if (kickUid != other.kickUid) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is 31 times the room hash plus the kickUid hash, so room 2 with user 7 gives 69.
    var result = roomId.hashCode()
    result = 31 * result + kickUid.hashCode()
    return result
  }
}
