/*
 * Wraps one room id, written by Gson under roomId; equality and hashing use only that id.
 */
package app.room.model2

import com.google.gson.annotations.SerializedName

class GetMicSeatsReq(@SerializedName("roomId") private val roomId: Long) {
  override fun toString(): String {
    return "GetMicSeatsReq(roomId=$roomId)"
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GetMicSeatsReq) return false
    if (roomId != other.roomId) return false
    return true
  }

  override fun hashCode(): Int {
    // Long.hashCode folds the high and low 32-bit halves together, so an id of 42 hashes to 42.
    var result = roomId.hashCode()
    return result
  }
}
