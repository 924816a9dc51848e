/*
 * Gson model for one visitor entry, holding the uid, visit timestamp, optional user info and a
 * hide flag.
 */
package visitors.list

import com.lanlatix.weparty.module.profile.data.UserInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class VisitorListInfo(
    @SerializedName("uid")
    private val uid: Long,
    @SerializedName("ts")
    val timestamp: Long,
    @GsonNullable
    @SerializedName("userinfo")
    val userInfo: UserInfo?,
    @SerializedName("hide")
    val hidden:Boolean,
) {
    /**
     * The hand-written text uses the JSON key names rather than the property names.
     */
    override fun toString(): String = "VisitorListInfo(uid=$uid, ts=$timestamp, userinfo=$userInfo, hide=$hidden)"
}
