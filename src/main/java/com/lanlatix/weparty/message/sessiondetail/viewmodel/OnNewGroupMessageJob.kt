/*
 * Applies a group-message callback to the open detail view model, ignoring it unless the first
 * item is the current session. Each item's latest message, where present, is cached under its
 * session key. The messages are then written to the DAO as session keys, and the session and list
 * LiveData are updated, in that order.
 */
package com.lanlatix.weparty.message.sessiondetail.viewmodel

import com.lanlatix.frame.mvvm.viewmodel.setLiveValue
import com.lanlatix.weparty.message.manager.messageManager
import com.lanlatix.weparty.message.sessiondetail.toSessionKey
import app.im.session.SessionListItemData
import kotlinx.coroutines.CoroutineScope

/**
 * 点对群的消息回调
 */
internal suspend fun CoroutineScope.onNewGroupMessageJob(
    sessionInfoList: List<SessionListItemData>,
    model: SessionDetailViewModel
) {
    // first() throws on an empty list, so at least one item is required.
    val targetSessionInfo = sessionInfoList.first()
    val curSessionInfo = messageManager.getSessionById(model.sessionId)
    // If the manager has no current session, this compares against null, so a target with a
    // non-null id is dropped.
    if (targetSessionInfo.sessionId != curSessionInfo?.sessionId) return
    val sessionId = targetSessionInfo.sessionId
    val messages = sessionInfoList.mapNotNull { it.latestMessage?.apply {
        model.messageCache[model.buildSessionKey(this, sessionId)] = this
    } }
    model.updateSessionState()
    model.messageDao.submitList(messages.map { it.toSessionKey(sessionId) })
    messageManager.updateSession(targetSessionInfo)
    model.sessionListLiveData.setLiveValue(messages, false)
}
