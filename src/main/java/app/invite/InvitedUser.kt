/*
 * Holds an invited user's uid, nickname and avatar, which Gson reads from the matching JSON keys;
 * the private setters leave no public way to change them afterwards. Equality, hashing and the
 * string form all use these three fields.
 */
package app.invite

import com.google.gson.annotations.SerializedName

class InvitedUser {
    @SerializedName("uid")
    var uid: Long = 0L
        private set

    @SerializedName("nickName")
    lateinit var nickName: String
        private set

    @SerializedName("avatar")
    lateinit var avatar: String
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is InvitedUser) {
            return false
        }
        if (uid != other.uid) {
            return false
        }
        if (nickName != other.nickName) {
            return false
        }
        if (avatar != other.avatar) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Reads both lateinit fields, so it throws if nickName or avatar was never assigned.
        var result = uid.hashCode()
        result = 31 * result + nickName.hashCode()
        result = 31 * result + avatar.hashCode()
        return result
    }

    override fun toString(): String {
        return "InvitedBellNotify(uid=$uid, name=$nickName, avatar=$avatar)"
    }
}
