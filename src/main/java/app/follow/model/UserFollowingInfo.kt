/*
 * Gson model for one followed user: follow time from ts, name, string uid, url, special-follow
 * flag and an optional profile.
 */
package app.follow.model

import com.lanlatix.weparty.module.profile.data.UserInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * userInfo is the only nullable field here.
 */
data class UserFollowingInfo (
    @SerializedName("ts")
    val followTime: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("uid")
    val uid: String,
    @SerializedName("url")
    val url: String,

    @SerializedName("special")
    val isSpecialFollowed: Boolean,
    @SerializedName("userInfo")
    @GsonNullable
    val userInfo: UserInfo?,
    )
