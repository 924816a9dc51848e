/*
 * Carries a single room id, written by Gson under roomId; equality and hashing use only that id,
 * so two requests for room 9 are equal.
 */
package app.room.model2

import com.google.gson.annotations.SerializedName

class SocketLevelRoomReq(@SerializedName("roomId") private val roomId: Long) {
  override fun toString(): String {
    return "SocketLevelRoomReq(roomId=$roomId)"
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SocketLevelRoomReq) return false
    if (roomId != other.roomId) return false
    return true
  }

  override fun hashCode(): Int {
    var result = roomId.hashCode()
    return result
  }
}
