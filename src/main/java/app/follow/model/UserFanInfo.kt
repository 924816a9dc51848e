/*
 * Gson-mapped record of one follower, with the follow time, a new-fan flag kept as an Int, a name,
 * a url and a uid. Unlike the other models, the uid is a String here. userInfo is null when
 * absent, and the other fields fall back to zero or empty.
 */
package app.follow.model

import com.lanlatix.weparty.module.profile.data.UserInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class UserFanInfo(
    @SerializedName("ts")
    val followTime: Long = 0L,
    @SerializedName("isNew")
    val isNewFans: Int = 0,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("uid")
    val uid: String = "",
    @SerializedName("url")
    val url: String = "",
    @GsonNullable
    @SerializedName("userInfo")
    val userInfo: UserInfo? = null
)
