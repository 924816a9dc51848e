/*
 * Gson-filled result holding one integer, kickUserVipLevel, which reads as 0 when the JSON omits
 * it; only deserialization can set it, since its setter is private.
 */
package app.room.model2

import com.google.gson.annotations.SerializedName

class KickOutRoomRes {
  @SerializedName("kickUserVipLevel") var kickUserVipLevel: Int = 0
    private set

  override fun toString(): String {
    return "KickOutRoomRes(kickUserVipLevel=$kickUserVipLevel)"
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is KickOutRoomRes) return false
    if (kickUserVipLevel != other.kickUserVipLevel) return false
    return true
  }

  override fun hashCode(): Int {
    var result = kickUserVipLevel.hashCode()
    return result
  }
}
