/*
 * Immutable request body with a room id, an operation code, a seat index and an optional user id,
 * each written by Gson under its own key.
 */
package app.room.model2

import com.google.gson.annotations.SerializedName

class MicOperateReq(@SerializedName("roomId") private val roomId: Long,
                    @SerializedName("operation") private val operation: Long,
                    @SerializedName("micSeat") private val micSeat: Int,
                    @SerializedName("micUid") private val micUid: Long?) {
  override fun toString(): String {
    return "MicOperateReq(roomId=$roomId, operation=$operation, micSeat=$micSeat, micUid=$micUid)"
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is MicOperateReq) return false
    if (roomId != other.roomId) return false
    if (operation != other.operation) return false
    if (micSeat != other.micSeat) return false
    if (micUid != other.micUid) return false
    return true
  }

  override fun hashCode(): Int {
    var result = roomId.hashCode()
    result = 31 * result + operation.hashCode()
    // The Int seat joins the hash directly, because an Int's hash is its own value.
    result = 31 * result + micSeat
    result = 31 * result + (micUid?.hashCode() ?: 0)
    return result
  }
}
