package invite.data

import com.google.gson.annotations.SerializedName

/**
 * Asks the server for a room's short share link (activity/getRoomShareShortUrl): the sharing user and the room.
 */
data class RoomShareLinkReq(
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("roomId")
    val roomId: Long,
)
