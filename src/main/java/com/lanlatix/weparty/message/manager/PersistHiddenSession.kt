package com.lanlatix.weparty.message.manager

import com.lanlatix.weparty.message.sessionlist.toDataModel
import app.im.session.SessionListItemData

/**
 * 持久化隐藏会话到本地
 */
internal fun MessageManager.persistHiddenSession(localSessionInfo: SessionListItemData) {
    // 更新到本地
    sessionDao.update(localSessionInfo.toDataModel())
}
