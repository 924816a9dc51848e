/*
 * Request body wrapping a room id and one RoomConfigInfo, which Gson writes as a nested object
 * under configInfo.
 */
package app.room.model2

import com.google.gson.annotations.SerializedName

class RoomConfigMsgReq(@SerializedName("roomId") private val roomId: Long,
                       @SerializedName("configInfo") private val configInfo: RoomConfigInfo) {
  override fun toString(): String {
    return "RoomConfigMsgReq(roomId=$roomId, configInfo=$configInfo)"
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RoomConfigMsgReq) return false
    if (roomId != other.roomId) return false
    // This delegates to RoomConfigInfo.equals, so configs match by type and value, not by
    // identity.
    if (configInfo != other.configInfo) return false
    return true
  }

  override fun hashCode(): Int {
    var result = roomId.hashCode()
    result = 31 * result + configInfo.hashCode()
    return result
  }
}
