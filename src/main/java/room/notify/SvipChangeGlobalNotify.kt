/*
 * Reports an svip change: a uid, optional user info, the current level and a room id, read by Gson
 * and usable wherever a SvipNotifyPayload is expected. Every field has a default or is nullable,
 * so the overrides never meet an unset field.
 */
package room.notify

import com.lanlatix.weparty.module.profile.data.UserInfo
import com.google.gson.annotations.SerializedName

class SvipChangeGlobalNotify : SvipNotifyPayload {
    // svip用户的uid
    @SerializedName("uid")
    var uid: Long = 0L

    //变化的用户
    @SerializedName("info")
    var info: UserInfo? = null

    @SerializedName("currentLevel")
    var currentLevel: Int = 0

    @SerializedName("roomId")
    var roomId: Long = 0L

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SvipChangeGlobalNotify) return false

        if (uid != other.uid) return false
        if (info != other.info) return false
        if (currentLevel != other.currentLevel) return false
        if (roomId != other.roomId) return false

        return true
    }

    /**
     * A null info adds 0, and currentLevel enters as its plain Int value.
     */
    override fun hashCode(): Int {
        var result = uid.hashCode()
        result = 31 * result + (info?.hashCode() ?: 0)
        result = 31 * result + currentLevel
        result = 31 * result + roomId.hashCode()
        return result
    }

    override fun toString(): String {
        return "SvipChangeGlobalNotify(uid=$uid, info=$info, currentLevel=$currentLevel, roomId=$roomId)"
    }
}
