/*
 * Holds one user's id, nickname, avatar, flag image URL and flag count, read from JSON keys of the
 * same names. Two instances with the same five values compare and hash alike.
 */
package room.notify

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

class FlagUserInfo {
    /**
     * 用户id
     */
    @Must
    @SerializedName("uid")
    var uid: Long = 0

    /**
     * 用户昵称
     */
    @SerializedName("name")
    lateinit var name: String

    /**
     * 用户头像
     */
    @SerializedName("avatar")
    lateinit var avatar: String

    /**
     * 特权挂卡的 url
     */
    @SerializedName("flagImg")
    lateinit var flagImg: String

    /**
     * 特权挂卡数量
     */
    @SerializedName("num")
    var num: Int = 0

    /**
     * Every field takes part, so two records that differ only in count are unequal. Reading name,
     * avatar or flagImg before they are set throws, on either object.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FlagUserInfo) return false

        if (uid != other.uid) return false
        if (name != other.name) return false
        if (avatar != other.avatar) return false
        if (flagImg != other.flagImg) return false
        if (num != other.num) return false

        return true
    }

    override fun hashCode(): Int {
        var result = uid.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + avatar.hashCode()
        result = 31 * result + flagImg.hashCode()
        result = 31 * result + num
        return result
    }

    override fun toString(): String {
        return "FlagUserInfo(uid=$uid, name=$name, avatar=$avatar, flagImg=$flagImg, num=$num)"
    }
}
