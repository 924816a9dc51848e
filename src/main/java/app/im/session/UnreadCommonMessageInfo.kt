package app.im.session

import com.google.gson.annotations.SerializedName

/**
 * 未产出的通用消息
 */
class UnreadCommonMessageInfo {
    /**
     * 消息类型，CommonMessageType
     */
    @SerializedName("messageType")
    var messageType: Int = 0

    /**
     * 未产出的消息条数
     */
    @SerializedName("num")
    var num: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UnreadCommonMessageInfo) return false

        if (messageType != other.messageType) return false
        if (num != other.num) return false

        return true
    }

    override fun hashCode(): Int {
        var result = messageType
        result = 31 * result + num
        return result
    }

    override fun toString(): String {
        return "UnreadCommonMessageInfo(messageType=$messageType, num=$num)"
    }
}
