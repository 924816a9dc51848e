package roomrequest

import com.google.gson.annotations.SerializedName

/**
 * The JOINROOM request of a call's room.
 */
data class JoinRoomRequest(
    @SerializedName("roomId")
    val roomId: Long,
)
