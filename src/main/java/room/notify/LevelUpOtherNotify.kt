/*
 * Describes a level-up move between two users: the initiating user's id, avatar and name, the
 * other user's id, avatar and name, and the target level. Instances are compared and hashed by all
 * seven values.
 */
package room.notify

import com.google.gson.annotations.SerializedName

/**
 * 发起升级->其他人
 */
class LevelUpOtherNotify {
    // 用户id
    @SerializedName("uid")
    var uid: Long = 0

    // 用户头像
    @SerializedName("avatar")
    lateinit var avatar: String

    // 用户昵称
    @SerializedName("name")
    lateinit var name: String

    // 被攀升用户id
    @SerializedName("otherUid")
    var otherUid: Long = 0

    // 被攀升用户头像
    @SerializedName("otherAvatar")
    lateinit var otherAvatar: String

    // 被攀升用户昵称
    @SerializedName("otherName")
    lateinit var otherName: String

    // 用户要升的等级
    @SerializedName("level")
    var level: Int = 0

    /**
     * Checks fields in a different order from their declaration, starting with avatar. The order
     * does not change the result, and hashCode follows the same sequence.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LevelUpOtherNotify) return false

        if (avatar != other.avatar) return false
        if (level != other.level) return false
        if (name != other.name) return false
        if (otherAvatar != other.otherAvatar) return false
        if (otherName != other.otherName) return false
        if (uid != other.uid) return false
        if (otherUid != other.otherUid) return false

        return true
    }

    /**
     * Example: with avatar hash h and level 3, the running result after the second step is 31*h +
     * 3, before name is folded in.
     */
    override fun hashCode(): Int {
        var result = avatar.hashCode()
        result = 31 * result + level
        result = 31 * result + name.hashCode()
        result = 31 * result + otherAvatar.hashCode()
        result = 31 * result + otherName.hashCode()
        result = 31 * result + uid.hashCode()
        result = 31 * result + otherUid.hashCode()
        return result
    }

    override fun toString(): String {
        return "LevelUpOtherNotify(avatar=$avatar, level=$level, name=$name, otherAvatar=$otherAvatar, otherName=$otherName, uid=$uid, otherUid=$otherUid)"
    }
}
