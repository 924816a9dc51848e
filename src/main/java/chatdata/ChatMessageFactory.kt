package chatdata

import app.chat.message.Message2
import app.chat.message.MessageContent
import com.lanlatix.weparty.module.room.data.RoomUserInfo
import com.lanlatix.weparty.room.chat.data.MessageType

/**
 * A room chat message made on this device (not received from the room socket): [content] of
 * [type], shown as sent by the user in [sender] (its uid is the message's sendUid).
 */
fun createChatMessage(type: MessageType, content: MessageContent, sender: RoomUserInfo?): Message2 {
    return Message2(type).apply {
        this.content = content
        textUserInfo = sender
        sendUid = sender?.userInfo?.uid ?: 0L
    }
}
