/*
 * Holds the room chat settings response that Gson fills in by key. Outside code can read the mute
 * flag, the switch value and the official-room flag. roomId and textSwitchStatus stay private and
 * show only through equals, hashCode and toString.
 */
package app.chat.message

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

class ChatOperateRes {
    @Must
    @SerializedName("roomId")
    private var roomId: Long = 0

    /**
     * 是否开启文字公屏开关
     */
    @SerializedName("textSwitchStatus")
    private var textSwitchStatus: Boolean = false

    /**
     * 自己是否被禁言
     */
    @SerializedName("textMuteStatus")
    var textMuteStatus: Boolean = false
        /**
         * The private setter lets other code read the value but not change it.
         */
        private set

    /**
     * 公共的消息开关
     */
    @SerializedName("textSwitchValue")
    var textSwitchValue: Int = 0
        private set

    /**
     * 是否官方房间
     */
    @SerializedName("officialRoom")
    var officialRoom: Boolean = false
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatOperateRes) return false

        if (roomId != other.roomId) return false
        if (textSwitchStatus != other.textSwitchStatus) return false
        if (textMuteStatus != other.textMuteStatus) return false
        if (textSwitchValue != other.textSwitchValue) return false
        if (officialRoom != other.officialRoom) return false

        return true
    }

    override fun hashCode(): Int {
        var result = roomId.hashCode()
        result = 31 * result + textSwitchStatus.hashCode()
        result = 31 * result + textMuteStatus.hashCode()
        // The Int is added directly rather than through hashCode, which gives the same value for
        // an Int.
        result = 31 * result + textSwitchValue
        result = 31 * result + officialRoom.hashCode()
        return result
    }

    override fun toString(): String {
        // textSwitchStatus is logged as roomOpen and textMuteStatus as userMute.
        return "ChatOperateRes(roomId=$roomId, roomOpen=$textSwitchStatus, userMute=$textMuteStatus, textSwitchValue=$textSwitchValue, officialRoom=$officialRoom)"
    }
}
