/*
 * Converts message data: preview text from a parsed body, an entity into MessageContent, and a
 * list search helper.
 */
package com.lanlatix.weparty.message.datasource

import android.text.SpannableStringBuilder
import app.im.session.MessageContent
import im.entity.MessageEntity

fun MessageContent.buildPreviewText(): String {
    // Type 2 joins title, content and URL text with newlines and skips nulls, so content "a" alone
    // gives "\na"; other types give the content or an empty string.
    return if (parsedBody?.getType() == 2) {
        val ssb = SpannableStringBuilder("")
        parsedBody?.getTitle()?.apply { ssb.append(this) }
        parsedBody?.getContent()?.apply { ssb.append("\n").append(this) }
        parsedBody?.getUrlDesc()?.apply { ssb.append("\n").append(this) }

        ssb.toString()
    } else {
        parsedBody?.getContent().orEmpty()
    }
}

internal fun MessageEntity.toThemeInfo(): MessageContent {
    return MessageContent(msgId, timestamp, msgBody, sender, official1V1MsgId)
}

// 找到与参数不同的第一个值，没有则返回0
internal fun List<Long>.firstLongNotEqualTo(notEqualTo: Long): Long {
    return firstOrNull { it != notEqualTo } ?: 0L
}
