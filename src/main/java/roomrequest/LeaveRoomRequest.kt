package roomrequest

import com.google.gson.annotations.SerializedName

/**
 * The LEAVEROOM request of a call's room.
 */
data class LeaveRoomRequest(
    @SerializedName("roomId")
    val roomId: Long,
)
