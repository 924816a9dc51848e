package app.im.session

import com.google.gson.annotations.SerializedName

data class PullOfficialSessionReq(
    @SerializedName("localSessionInfo")
    val localSessionInfo: LocalSessionInfo,
    @SerializedName("seqId")
    private val seqId: Long = 0
)
