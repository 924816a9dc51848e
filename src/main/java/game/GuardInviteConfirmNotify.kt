/*
 * Invite confirmation notice with the box id read from JSON "id", plus room, user and partner
 * uids, all mutable.
 */
package game

import com.google.gson.annotations.SerializedName

data class GuardInviteConfirmNotify(
        @SerializedName("id")
        var boxId: Long,
        @SerializedName("roomId")
        var roomId: Long,
        @SerializedName("uid")
        var uid: Long,
        @SerializedName("partnerUid")
        var partnerUid: Long
)
