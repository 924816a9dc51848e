package calldata

import com.google.gson.annotations.SerializedName

/**
 * The socket's answer to a call room join (JOINROOM): the RTC engine the room uses and the token
 * that joins its voice channel.
 */
data class JoinCallRes(
    @SerializedName("rtcType")
    val rtcType: Int,
    @SerializedName("token")
    val token: String,
)
