package app.follow.model

import com.lanlatix.weparty.module.profile.data.UserInfo
import com.google.gson.annotations.SerializedName

/**
 * Pushed when a specially followed user comes online, carrying the room they are in
 * (URI_SPECIAL_FRIEND_ENTER_ROOM_NOTIFY; the socket payload FollowManager queues).
 */
data class SpecialFollowOnlineNotify2 (
    @SerializedName("userInfo")
    val userInfo: UserInfo,

    @SerializedName("roomId")
    val roomId: Long,
    )
