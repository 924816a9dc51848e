/*
 * Applies one incoming private-chat session update to MessageManager's cached sessions and
 * listeners, then may post a system notification. The maps and the sorted sessionList change only
 * when there is no cached entry or the update is newer than it; otherwise the update is just
 * logged. The notification step runs in both cases and uses user info fetched by mentionTime.
 */
package com.lanlatix.weparty.message.manager

import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.message.sessionlist.toDataModel
import com.lanlatix.weparty.push.NotificationUtil
import com.lanlatix.weparty.push.data.PushMessageType
import applog.Logger
import pushnotify.PushNotifyEvent
import push.model.PushMessage
import app.common.base.Result2
import app.im.session.SessionListItemData

internal suspend fun MessageManager.handleNewMessage(sessionInfo: SessionListItemData) {
    // Captured before the map write, so the newer-than check and the list removal both use the
    // previous entry.
    val localSessionInfo = sessionMap[sessionInfo.sessionId]
    updateSessionTime(sessionInfo)
    // 填充用户信息
    fillUserInfo(sessionInfo)
    // 判断新数据是否比当前最新的数据新，否则不更新
    if (localSessionInfo == null || sessionInfo.isNewerThan(localSessionInfo)) {
        sessionMap[sessionInfo.sessionId] = sessionInfo
        sessionByUidMap[sessionInfo.mentionTime] = sessionInfo

        // 移除
        if (localSessionInfo != null) {
            sessionList.remove(localSessionInfo)
        }

        // 重新插入
        val insertPosition = calculateSortInsertPosition(sessionList, sessionInfo)
        // If add throws, the exception is swallowed and the session stays out of sessionList while
        // still in sessionMap.
        try {
            sessionList.add(insertPosition, sessionInfo)
        } catch (_: Exception) {}
        // 从数据库删除会话
        getSessionDao().delete(sessionInfo.toDataModel())

        // 发送小会话列表改变事件
        notifySessionListChanged(copySessionList())

        // 发送会话未读改变事件
        flushUnreadCount(false)

        // 发送新消息事件
        dispatch(NotifyOnNewMessageCallback(sessionInfo))
    } else {
        Logger.log(
            "tag_message_list",
            "handleNewMessage, not update, localSessionInfo:$localSessionInfo, sessionInfo:$sessionInfo",
            null
        )
    }

    // 通知栏推送
    if (!AppManager.enabled) return
    // A null message, body or text becomes an empty string, which skips the notification.
    val displayText = sessionInfo.latestMessage?.parsedBody?.getDisplayText() ?: ""
    if (displayText.isNotEmpty()) {
        val result = fetchUserInfo(sessionInfo.mentionTime)
        // Any result that is not a success drops the notification without logging.
        if (result is Result2.Success) {
            val userInfo = result.data
            NotificationUtil.createChannel("notification.im")
            val event = PushNotifyEvent(
                PushMessage(
                    System.currentTimeMillis(),
                    PushMessageType.IM.type,
                    userInfo.name,
                    displayText.toString(),
                    null,
                    "partyjoy://weparty/session_list?extra_to_uid=${sessionInfo.mentionTime}",
                    HashMap<String, String>().apply {
                        // The sender's url is passed in the extras map under large_icon_url.
                        put("large_icon_url", userInfo.url)
                    }
                ), "notification.im"
            )
            NotificationUtil.showInBroadcastNotification(event)
        }
    }
}
