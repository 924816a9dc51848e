/*
 * Converts a MessageContent into a MessageEntity whose key joins session id, message id and
 * official 1V1 id with underscores, for example "s_5_0".
 */
package com.lanlatix.weparty.message.sessiondetail

import im.entity.MessageEntity
import app.im.session.MessageContent

fun MessageContent.toSessionKey(sessionId: String): MessageEntity {
    val key: String = StringBuilder("").append(sessionId).append("_").append(messageId)
        .append("_").append(official1V1MessageId).toString()

    return MessageEntity(messageId, official1V1MessageId, messageTime, sender, key, sessionId, messageBody
    )
}
