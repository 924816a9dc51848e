package invite.data

import com.google.gson.annotations.SerializedName

/**
 * Invite configuration answered by the server (activity/bigRichInviteInfo): the room's share
 * button reads how many invite gift packages are still left to give.
 */
class InviteConfigRes(
    @SerializedName("remainingPackageNum")
    val remainingPackageNum: Int = 0,
)
