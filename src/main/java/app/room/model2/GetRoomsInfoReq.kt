/*
 * Request body with room ids and an online-details flag, written by Gson under roomIds and
 * needRoomOnlineInfo.
 */
package app.room.model2

import com.google.gson.annotations.SerializedName

class GetRoomsInfoReq(@SerializedName("roomIds") private val roomIds: List<Long>,
                      @SerializedName("needRoomOnlineInfo") private val needRoomOnlineInfo: Boolean) {
  /**
   * This field has no constructor parameter, so every instance sends false under getOwnerUserInfo,
   * and it never makes two instances differ.
   */
  @SerializedName("getOwnerUserInfo") private val ownerUserInfo: Boolean = false

  override fun toString(): String {
    return "GetRoomsInfoReq(roomIds=$roomIds, needRoomOnlineInfo=$needRoomOnlineInfo, getOwnerUserInfo=$ownerUserInfo)"
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GetRoomsInfoReq) return false
    if (roomIds != other.roomIds) return false
    if (needRoomOnlineInfo != other.needRoomOnlineInfo) return false
    if (ownerUserInfo != other.ownerUserInfo) return false
    return true
  }

  override fun hashCode(): Int {
    // List hashing and equality compare ids in order, so [1, 2] and [2, 1] differ.
    var result = roomIds.hashCode()
    result = 31 * result + needRoomOnlineInfo.hashCode()
    result = 31 * result + ownerUserInfo.hashCode()
    return result
  }
}
