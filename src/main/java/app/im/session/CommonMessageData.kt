package app.im.session

import com.google.gson.annotations.SerializedName

/**
 * One common (system) message of a page of im/commonMessage/getList, e.g. a gift notice.
 */
data class CommonMessageData(
    @SerializedName("id")
    val id: Long = 0L,
    @SerializedName("receiver")
    val receiver: Long = 0L,
    @SerializedName("messageType")
    val messageType: Int = 0,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("content")
    val content: String? = null,
    @SerializedName("clickAction")
    val clickAction: String? = null,
    @SerializedName("createTime")
    val createTime: Long = 0L,
    @SerializedName("status")
    val status: Int = 0
)
