package app.im.session

import com.google.gson.annotations.SerializedName

data class PinSessionListRes(
    /**
     * 置顶的会话列表，只有普通会话
     */
    @SerializedName("pinSessionList")
    val pinSessionList: List<String> = emptyList()
)
