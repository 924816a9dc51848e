/*
 * Writes the session's data model into sessionDao, then deletes that session's messages by id and
 * returns messageDao's result.
 */
package com.lanlatix.weparty.message.manager

import app.im.session.SessionListItemData
import com.lanlatix.weparty.message.sessionlist.toDataModel

/**
 * 会话信息转数据 -> Dao 接口.
 */
internal fun MessageManager.deleteSessionInfo(sessionInfo: SessionListItemData): Int {
    val oldData = sessionInfo.toDataModel()
    sessionDao.insert(oldData)
    return messageDao.deleteBySessionId(sessionInfo.sessionId)
}
