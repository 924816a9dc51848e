/*
 * Converts between stored session entities and session list items. The entity's integer hidden
 * flag maps to a boolean: 1 means hidden and any other value means shown.
 */
package com.lanlatix.weparty.message.sessionlist

import com.lanlatix.weparty.message.datasource.firstLongNotEqualTo
import im.entity.SessionEntity
import app.im.session.SessionListItemData as SessionItemData

fun SessionEntity.toSessionItem(): SessionItemData {
    return SessionItemData(sessionId, uids, readOffsetMsgId, official1V1ReadOffsetMsgId, latestMessageInfo, userInfo, hidden == 1)
}

fun SessionItemData.toDataModel(): SessionEntity {
    // The reverse mapping fills extra entity fields: the result of
    // uids.firstLongNotEqualTo(mentionTime), the latest message time or 0 when there is none, and
    // the family id from the user info.
    return SessionEntity(sessionId, uids.firstLongNotEqualTo(mentionTime), uids, messageReadOffset, official1V1ReadOffset, latestMessage, latestMessage?.messageTime ?: 0L, userInfo, userInfo?.familyInfo?.id, if (hidden) 1 else 0)
}
