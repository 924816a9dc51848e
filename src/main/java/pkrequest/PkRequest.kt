package pkrequest

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * Body of the room PK calls (pk/setUpRoomPk, pk/cancelRoomPk, pk/startRoomPk). Only the setup call
 * fills the three optional values: PKManager.startPk passes the PK duration as roomTeamId, the
 * owner's team as userTeamId and the super mic's team as giftId, so they go out under the keys the
 * server's PK info uses for them (time, ownerTeam, superMicTeam).
 */
data class PkRequest(
    @SerializedName("uid")
    val userId: Long,
    @SerializedName("roomid")
    val roomId: Long,
    @GsonNullable
    @SerializedName("time")
    val roomTeamId: Int?,
    @GsonNullable
    @SerializedName("ownerTeam")
    val userTeamId: Int?,
    @GsonNullable
    @SerializedName("superMicTeam")
    val giftId: Int?
)
