/*
 * Gson model for a chat bubble's image url and scale ratio, compared by value. The url has a
 * private setter, so only deserialization fills it.
 */
package room.notify

import com.google.gson.annotations.SerializedName

/**
 * 消息气泡
 */
internal class RoomMemberChatBubble {
    /**
     * 气泡地址
     */
    @SerializedName("url")
    lateinit var url: String
        private set

    /**
     * 气泡缩放比例
     */
    @SerializedName("scaleRatio")
    private var scaleRatio: Float = 0f

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomMemberChatBubble) return false
        if (url != other.url) return false
        // compareTo treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // Float.hashCode used below.
        if (scaleRatio.compareTo(other.scaleRatio) != 0) return false
        return true
    }

    override fun hashCode(): Int {
        // url is lateinit, so hashing, comparing or printing a bubble whose JSON lacked url
        // throws.
        var result = url.hashCode()
        result = 31 * result + scaleRatio.hashCode()
        return result
    }

    override fun toString(): String {
        return "RoomMemberChatBubble(url=$url, scaleRatio=$scaleRatio)"
    }


}
