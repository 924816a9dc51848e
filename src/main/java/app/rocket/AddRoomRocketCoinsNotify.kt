/*
 * Holds a room rocket progress notification parsed from JSON by Gson, with the room id, the amount
 * just added and the resulting current value. Instances compare by value across all three fields.
 */
package app.rocket

import com.google.gson.annotations.SerializedName

/**
 * 增加火箭进度通知
 */
class AddRoomRocketCoinsNotify {
    @SerializedName("roomid")
    val roomId: Long = 0

    @SerializedName("addValue")
    val addValue: Long = 0

    @SerializedName("currValue")
    val currValue: Long = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddRoomRocketCoinsNotify) return false

        if (roomId != other.roomId) return false
        if (addValue != other.addValue) return false
        if (currValue != other.currValue) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the same three fields that equals checks, using the usual 31 multiplier, so equal
        // notifications always hash equal.
        var result = roomId.hashCode()
        result = 31 * result + addValue.hashCode()
        result = 31 * result + currValue.hashCode()
        return result
    }

    override fun toString(): String {
        return "AddRoomRocketCoinsNotify(roomId=$roomId, addValue=$addValue, currValue=$currValue)"
    }
}
