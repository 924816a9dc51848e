/*
 * Holds a user's nickname, string uid and avatar plus a room id and a refresh time. Equality
 * covers all five values.
 */
package room.notify

import com.google.gson.annotations.SerializedName

class InviteBellHeadlineData {
    @SerializedName("refreshTime")
    var refreshTime: Long = 0

    @SerializedName("nickName")
    lateinit var nickName: String

    /**
     * uid is a String here, unlike the Long uid fields in the other payloads.
     */
    @SerializedName("uid")
    lateinit var uid: String

    //头像地址
    @SerializedName("avatar")
    lateinit var avatar: String

    @SerializedName("roomId")
    var roomId: Long = 0



    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InviteBellHeadlineData) return false

        if (nickName != other.nickName) return false
        if (uid != other.uid) return false
        if (avatar != other.avatar) return false
        if (roomId != other.roomId) return false
        if (refreshTime != other.refreshTime) return false

        return true
    }

    /**
     * Hashes fields in the same order equals checks them, starting from nickName rather than the
     * first declared field, refreshTime.
     */
    override fun hashCode(): Int {
        var result = nickName.hashCode()
        result = 31 * result + uid.hashCode()
        result = 31 * result + avatar.hashCode()
        result = 31 * result + roomId.hashCode()
        result = 31 * result + refreshTime.hashCode()
        return result
    }

    /**
     * Prints nickName under the label name and refreshTime under the label remainTime, so search
     * logs by those labels.
     */
    override fun toString(): String {
        return "InviteBellHeadlineData(name=$nickName, uid=$uid, avatar=$avatar, roomId=$roomId, remainTime=$refreshTime)"
    }
}
