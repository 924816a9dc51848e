/*
 * Holds a mute state read through Gson: the muted user IDs, a role value, and whether everyone is
 * muted. Equality, hashing and string output all use these three fields.
 */
package app.im.session

import com.google.gson.annotations.SerializedName

/**
 * 全员禁言状态
 */
class MuteStatusRes {
    @SerializedName("muteUser")
    var muteUser: List<Long> = listOf<Long>()
    @SerializedName("role")
    var role: Int = 0
    @SerializedName("isAllMuted")
    var isAllMuted: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is MuteStatusRes) {
            return false
        }

        if (this.isAllMuted != other.isAllMuted) {
            return false
        }

        // List equality compares elements in order, so the same IDs in a different order make the
        // objects unequal.
        if (this.muteUser != other.muteUser) {
            return false
        }

        if (this.role != other.role) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var hash = 0
        // With the defaults (false, empty list, 0), the hash runs 0*31+1237=1237, then
        // 1237*31+1=38348, then 38348*31+0=1188788.
        hash = hash * 31 + this.isAllMuted.hashCode()
        hash = hash * 31 + this.muteUser.hashCode()
        hash = hash * 31 + this.role.hashCode()
        return hash
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("MuteStatusRes(")
        sb.append("isAllMuted=").append(this.isAllMuted).append(", ")
        sb.append("muteUser=").append(this.muteUser).append(", ")
        sb.append("role=").append(this.role)
        sb.append(")")
        return sb.toString()
    }
}
