/*
 * Wraps one room chat message: type, sender uid, room id, optional text user info and a content
 * payload, serialized with gson. Its scroll timestamp is the local sequence id, not ts.
 */
package app.chat.message

import com.lanlatix.weparty.module.room.data.RoomUserInfo
import com.lanlatix.weparty.room.chat.data.MessageType
import com.google.gson.annotations.SerializedName
import app.chat.scroll.Timestamped

/**
 * 房间消息
 */
class Message2(@SerializedName("type") var type: MessageType?) : Timestamped {
    @SerializedName("sendUid") var sendUid: Long = 0
    @SerializedName("content") var content: MessageContent? = null
    @SerializedName("roomId") var roomId: Long = 0
    @SerializedName("textUserInfo") var textUserInfo: RoomUserInfo? = null
    @SerializedName("ts") val ts: Long = System.currentTimeMillis()

    /**
     * Stays -1 until a local sequence is assigned, and timestamp returns it unchanged.
     */
    var localSeqId: Long = -1

    val typeOrUnknown: MessageType get() = type ?: MessageType.UNKNOWN
    /**
     * Leaves type null, so typeOrUnknown yields UNKNOWN.
     */
    constructor() : this(null)

    fun isContentValid(): Boolean {
        // False when content is null or reports no content.
        return content?.hasContent() == true
    }

    override val timestamp get() = localSeqId

    override fun toString(): String {
        return "Message(type=$type, sendUid=$sendUid, roomId=$roomId, ts=$ts, content=$content)"
    }

}
