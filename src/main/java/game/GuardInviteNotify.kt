package game

import com.lanlatix.weparty.module.profile.data.UserInfo
import com.google.gson.annotations.SerializedName

/**
 * 被邀请者收到该消息
 */
data class GuardInviteNotify(
        @SerializedName("id")
        var boxId: Long,
        @SerializedName("roomId")
        var roomId: Long,
        @SerializedName("userInfo")
        var userInfo: UserInfo
)
