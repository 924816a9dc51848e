/*
 * Carries the uid and nickname of a reported user with a reason code. It serves as an
 * SvipNotifyPayload whose instances are equal when all three values match.
 */
package room.notify

import com.google.gson.annotations.SerializedName

class UserBeReportNotify : SvipNotifyPayload {
    /**
     * 用户id
     */
    @SerializedName("uid")
    var uid: Long = 0

    /**
     * 昵称
     */
    @SerializedName("name")
    lateinit var name: String

    /**
     * 被举报原因
     */
    @SerializedName("reasonType")
    var reasonType: Int = 0


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserBeReportNotify) return false

        if (uid != other.uid) return false
        if (name != other.name) return false
        if (reasonType != other.reasonType) return false

        return true
    }

    /**
     * reasonType enters the hash unchanged: for uid hash u and name hash n, the result is 31*(31*u
     * + n) + reasonType.
     */
    override fun hashCode(): Int {
        var result = uid.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + reasonType
        return result
    }

    override fun toString(): String {
        return "UserBeReportNotify(uid=$uid, name=$name, reasonType=$reasonType)"
    }
}
