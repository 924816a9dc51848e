/*
 * Immutable request body whose room name and picture URL Gson writes under the keys roomName and
 * roomPicUrl.
 */
package app.room.model2

import com.google.gson.annotations.SerializedName

class CreateRoomReq(@SerializedName("roomName") private val roomName: String,
                    @SerializedName("roomPicUrl") private val roomPicUrl: String) {
  override fun toString(): String {
    return "CreateRoomReq(roomName=$roomName, roomPicUrl=$roomPicUrl)"
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CreateRoomReq) return false
    if (roomName != other.roomName) return false
    if (roomPicUrl != other.roomPicUrl) return false
    return true
  }

  /**
   * Combines both strings as 31 times the name hash plus the URL hash, so a name "a" and a URL "b"
   * give 31*97+98 = 3105.
   */
  override fun hashCode(): Int {
    var result = roomName.hashCode()
    result = 31 * result + roomPicUrl.hashCode()
    return result
  }
}
