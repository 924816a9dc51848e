/*
 * Chat content of type EMOTION that carries a SendEmotionNotify. isSameAs compares chosen fields
 * of the notify and its emotionInfo one by one. equals and hashCode use the notify object's own
 * equality plus notifyFlag, so the two checks can disagree when the notify differs only outside
 * that list.
 */
package app.chat.message

import com.lanlatix.weparty.room.chat.data.MessageType
import com.google.gson.annotations.SerializedName
import emotion.event.SendEmotionNotify

class EmotionMsgContent(
    // 里面带有 emotionInfo.id
    @SerializedName("sendEmotionNotify") val sendEmotionNotify: SendEmotionNotify
) : MessageContent(MessageType.EMOTION) {
    /**
     * Nullable and false by default; null and false compare as different in both isSameAs and
     * equals.
     */
    var notifyFlag: Boolean? = false

    override fun isSameAs(other: MessageContent?): Boolean {
        val content = other as? EmotionMsgContent ?: return false
        return notifyFlag == content.notifyFlag &&
                sendEmotionNotify.roomId == content.sendEmotionNotify.roomId &&
                sendEmotionNotify.fromUid == content.sendEmotionNotify.fromUid &&
                sendEmotionNotify.resultIndex == content.sendEmotionNotify.resultIndex &&
                with(sendEmotionNotify.emotionInfo) {
                    iconUrl == content.sendEmotionNotify.emotionInfo.iconUrl
                            && id == content.sendEmotionNotify.emotionInfo.id
                            && name == content.sendEmotionNotify.emotionInfo.name
                            && sort == content.sendEmotionNotify.emotionInfo.sort
                            && status == content.sendEmotionNotify.emotionInfo.status
                            && type == content.sendEmotionNotify.emotionInfo.type
                            && packageUrl == content.sendEmotionNotify.emotionInfo.packageUrl
                } && sendEmotionNotify.useScene == content.sendEmotionNotify.useScene
    }

    /**
     * An emotion id of zero or below counts as empty content.
     */
    override fun hasContent(): Boolean = sendEmotionNotify.emotionInfo.id > 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmotionMsgContent) return false

        if (sendEmotionNotify != other.sendEmotionNotify) return false
        if (notifyFlag != other.notifyFlag) return false

        return true
    }

    override fun hashCode(): Int {
        var result = sendEmotionNotify.hashCode()
        result = 31 * result + (notifyFlag?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "EmotionMsgContent(sendEmotionNotify='$sendEmotionNotify') ${super.toString()}"
    }
}
