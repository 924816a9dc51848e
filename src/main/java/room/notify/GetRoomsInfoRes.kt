/*
 * Wraps the room info list from a rooms-info response under the JSON key roomInfos.
 */
package room.notify

import com.lanlatix.weparty.module.room.data.WPRoomInfo
import com.google.gson.annotations.SerializedName

class GetRoomsInfoRes {
    /**
     * 房间信息列表
     */
    @SerializedName("roomInfos")
    lateinit var roomInfos: List<WPRoomInfo>

    /**
     * Delegates to List equality, which compares elements pairwise in order, so the same rooms in
     * another order are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetRoomsInfoRes) return false

        if (roomInfos != other.roomInfos) return false

        return true
    }

    override fun hashCode(): Int {
        return roomInfos.hashCode()
    }

    override fun toString(): String {
        return "GetRoomsInfoRes(roomInfoList=$roomInfos)"
    }


}
