/*
 * Invite body: boxId serializes as "id" and inviteUid as "otherUid".
 */
package game

import com.google.gson.annotations.SerializedName

data class BrileLioInviteRequest(
        @SerializedName("id") val boxId: Long,
        @SerializedName("otherUid") val inviteUid: Long
)
