/*
 * Pairs a MicSeatsInfo with an optional map of room user info keyed by Long, as Gson reads it.
 * Equality and hashing defer to MicSeatsInfo for the seat part, so micInfo must be set before
 * either runs.
 */
package room.notify

import com.lanlatix.weparty.module.room.data.RoomUserInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

// 麦位信息与麦位用户信息打包在一起的返回数据
class MicSeatsInfoRes {
    // mic位信息
    @Must
    @SerializedName("micInfo")
    lateinit var micInfo: MicSeatsInfo

    // mic位的userinfo信息
    @GsonNullable
    @SerializedName("micUserInfo")
    var micUserInfo: Map<Long, RoomUserInfo>? = null


    /**
     * A null user map equals only another null map, not an empty one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MicSeatsInfoRes) return false

        if (micInfo != other.micInfo) return false
        if (micUserInfo != other.micUserInfo) return false

        return true
    }

    override fun hashCode(): Int {
        var result = micInfo.hashCode()
        result = 31 * result + (micUserInfo?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints micInfo under the label micSeatsInfo.
     */
    override fun toString(): String {
        return "MicSeatsInfoRes(micSeatsInfo=$micInfo, micUserInfo=$micUserInfo)"
    }
}
