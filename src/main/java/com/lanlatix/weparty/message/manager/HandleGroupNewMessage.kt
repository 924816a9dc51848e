/*
 * Applies a batch of new group messages to MessageManager's cached sessions, the session database
 * and listeners, then may post a system notification. The first item stands for the whole session:
 * it replaces the cached entry in both maps and in the sorted sessionList. Every item has its time
 * updated and is written to the DAO. Listeners then get a list copy, an unread recount and the
 * full batch, in that order.
 */
package com.lanlatix.weparty.message.manager

import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.message.datasource.remote.MessageLocalService
import com.lanlatix.weparty.message.sessionlist.toDataModel
import com.lanlatix.weparty.module.family.data.GroupMsgRemindType
import com.lanlatix.weparty.push.NotificationUtil
import com.lanlatix.weparty.push.data.PushMessageType
import pushnotify.PushNotifyEvent
import push.model.PushMessage
import app.im.session.SessionListItemData

internal suspend fun MessageManager.handleGroupNewMessage(sessionInfoList: List<SessionListItemData>) {
    // The list must be non-empty, because first() throws otherwise.
    val sessionInfo = sessionInfoList.first()

    // Read before the map is overwritten, so the old instance can still be found and removed from
    // sessionList.
    val localSessionInfo = sessionMap[sessionInfo.sessionId]
    sessionInfoList.forEach {
        updateSessionTime(it)
    }
    sessionMap[sessionInfo.sessionId] = sessionInfo
    sessionByGroupIdMap[sessionInfo.familyId] = sessionInfo

    // 移除
    if (localSessionInfo != null) {
        sessionList.remove(localSessionInfo)
    }

    // 重新插入
    val insertPosition = calculateSortInsertPosition(sessionList, sessionInfo)
    try {
        sessionList.add(insertPosition, sessionInfo)
    } catch (_: Exception) {}

    // 所有消息插入到数据库
    getSessionDao().insertAll(ArrayList(sessionInfoList.map { it.toDataModel() }))

    // 发送小会话列表改变事件
    notifySessionListChanged(copySessionList())

    // 发送会话未读改变事件
    flushUnreadCount(false)

    // 发送群会话新消息事件
    dispatch(NotifyOnNewGroupMessageCallback(sessionInfoList))

    // 通知栏推送 现在默认会有推送 只有在红点提醒模式下不需要推送 需要特殊判断
    // 设置了红点提醒模式，不需要推送
    if (!AppManager.enabled || MessageLocalService.groupMsgRemindType == GroupMsgRemindType.RED_DOT.type) return
    // Reached only when the app flag is on and reminders are not red-dot only; a null or empty
    // text also skips the notification.
    val displayText = sessionInfo.latestMessage?.parsedBody?.getDisplayText()
    if (displayText.isNullOrEmpty()) return
    val userInfo = sessionInfo.userInfo
    NotificationUtil.createChannel("notification.im")
    val event = PushNotifyEvent(
        PushMessage(
            System.currentTimeMillis(),
            PushMessageType.IM.type,
            userInfo?.name,
            displayText.toString(),
            null,
            "partyjoy://weparty/group_session_list?extra_to_uid=${sessionInfo.familyId}",
            HashMap<String, String>().apply {
                // Uses an empty string when the user info or family cover is missing.
                put("large_icon_url", userInfo?.familyInfo?.coverUrl ?: "")
            }
        ), "notification.im"
    )
    NotificationUtil.showInBroadcastNotification(event)
}
