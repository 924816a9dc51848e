package app.family.model

import com.google.gson.annotations.SerializedName

/** family/inviteFriends: [inviter] invites [invitee] to join family [familyId]. */
data class InviteFriendsRequest(
    @SerializedName("familyId") val familyId: Long,
    @SerializedName("invitee") val invitee: Long,
    @SerializedName("inviter") val inviter: Long,
)
