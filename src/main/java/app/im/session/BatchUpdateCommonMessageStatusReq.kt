package app.im.session

import com.google.gson.annotations.SerializedName

data class BatchUpdateCommonMessageStatusReq(
    /**
     * 消息id
     */
    @SerializedName("ids")
    private val ids: List<Long>,

    /**
     * 要更新的消息类型
     * @see CommonMessageType
     */
    @SerializedName("messageType")
    private val messageType: Int,

    /**
     * 要更新的消息状态
     */
    @SerializedName("newStatus")
    private val newStatus: Int
)
