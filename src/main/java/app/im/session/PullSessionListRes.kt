package app.im.session

import com.google.gson.annotations.SerializedName

data class PullSessionListRes(
    @SerializedName("localSessionInfo")
    val localSessionInfo: List<SessionListItemData> = emptyList(),

    @SerializedName("seqId")
    private val seqId: Long = 0L
)
