package app.follow.model

import com.lanlatix.weparty.module.profile.data.UserInfo
import com.google.gson.annotations.SerializedName

/**
 * Pushed when a specially followed user comes online, carrying the room they are in.
 */
data class SpecialFollowOnlineNotify (
    @SerializedName("userInfo")
    val userInfo: UserInfo,

    @SerializedName("roomId")
    val roomId: Long,
    )
