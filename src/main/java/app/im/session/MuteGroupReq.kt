package app.im.session

import com.google.gson.annotations.SerializedName

/**
 * Mutes or unmutes a family group chat (family/mute/groupMute): the group, the kind of mute and
 * whether it is set or lifted.
 */
data class MuteGroupReq(
    @SerializedName("groupId")
    val groupId: Long,
    @SerializedName("muteType")
    val muteType: Int,
    @SerializedName("operationType")
    val operationType: Int
)
