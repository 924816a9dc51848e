package app.invite.reward

import com.google.gson.annotations.SerializedName

/**
 * One user the signed-in user invited to the big-supporter activity (activity/bigRichInviteRecordList):
 * who, and when the invitation was taken.
 */
data class RewardRecordData(
    @SerializedName("uid")
    val uid: Long = 0L,
    @SerializedName("nickName")
    val name: String = "",
    @SerializedName("avatar")
    val avatar: String = "",
    @SerializedName("createTime")
    val createTime: Long = 0L,
)
