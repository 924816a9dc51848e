/*
 * Pairs an integer config type with an optional string value, written by Gson under configType and
 * configValue.
 */
package app.room.model2

import com.google.gson.annotations.SerializedName

class RoomConfigInfo(@SerializedName("configType") private val configType: Int,
                     @SerializedName("configValue") private val configValue: String?) {
  override fun toString(): String {
    return "RoomConfigInfo(configType=$configType, configValue=$configValue)"
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RoomConfigInfo) return false
    if (configType != other.configType) return false
    if (configValue != other.configValue) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash starts from the type itself, so type 3 with a null value gives 3*31+0 = 93.
    var result = configType
    result = 31 * result + (configValue?.hashCode() ?: 0)
    return result
  }
}
