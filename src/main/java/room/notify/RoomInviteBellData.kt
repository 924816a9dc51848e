/*
 * Holds a room id, a refresh time and a status code read by Gson. Every field has a default, so
 * all three overrides work on a freshly built object.
 */
package room.notify

import com.google.gson.annotations.SerializedName

class RoomInviteBellData {
    // 房间ID
    @SerializedName("roomId")
    var roomId: Long = 0L

    // 刷新时间
    @SerializedName("refreshTime")
    var refreshTime: Long = 0L

    // 状态
    @SerializedName("status")
    var status: Int = 0


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomInviteBellData) return false

        if (roomId != other.roomId) return false
        if (refreshTime != other.refreshTime) return false
        if (status != other.status) return false

        return true
    }

    /**
     * Because status is an Int, its hash is its own value: a status of 3 adds exactly 3 after the
     * two Long hashes are folded in.
     */
    override fun hashCode(): Int {
        var result = roomId.hashCode()
        result = 31 * result + refreshTime.hashCode()
        result = 31 * result + status.hashCode()
        return result
    }


    override fun toString(): String {
        return "RoomInviteBellData(roomId=$roomId, refreshTime=$refreshTime, status=$status)"
    }
}
