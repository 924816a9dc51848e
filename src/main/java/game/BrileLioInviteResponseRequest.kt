/*
 * Invite reply body: boxId as "id", inviteUid as "otherUid", plus an integer status.
 */
package game

import com.google.gson.annotations.SerializedName

data class BrileLioInviteResponseRequest(
        @SerializedName("id") val boxId: Long,
        @SerializedName("otherUid") val inviteUid: Long,
        @SerializedName("status") val status: Int
)
