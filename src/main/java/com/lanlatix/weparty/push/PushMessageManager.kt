/*
 * Routes incoming push messages by type. A log-upload request sends the parsed push content to the
 * log service on the thread-pool dispatcher. Any other type is shown as a notification when
 * AppManager.enabled is true and ignored otherwise, and a PushStatEvent records which of the two
 * happened.
 */
package com.lanlatix.weparty.push

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.froJsonErrorNull
import com.lanlatix.frame.log.data.NotifyLogType
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.App
import com.lanlatix.weparty.R
import com.lanlatix.weparty.push.data.PushMessageType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import log.report.ReportLogEvent
import log.report.ReportLogNotify
import push.model.PushMessage
import pushnotify.PushNotifyEvent
import resource.ResourceUtils

class PushMessageManager : PushMessageHandler {

    override fun handlePushMessage(pushMessage: PushMessage) {
        when (pushMessage.messageType) {
            PushMessageType.UPLOAD_USER_LOG.type -> {
                // The upload runs on the thread-pool dispatcher, so handlePushMessage returns
                // without waiting for it.
                CoroutineScope(Dispatcher.threadPoolDispatcher).launch {
                    val logService = App.instance.logService
                    // The push content carries the log request as JSON; a parse failure yields null
                    logService.uploadLog(
                        ReportLogEvent.NotifyEvent(
                            NotifyLogType.PUSH,
                            pushMessage.pushContent.froJsonErrorNull<ReportLogNotify>()
                        )
                    )
                }
            }
            else -> if(AppManager.enabled) {
                // The SHOW stat is reported before the notification is built, with both ids as
                // strings; type 5 and pushId 1001 become "5" and "1001".
                PushStatEvent(PushStatEvent.Action.SHOW).apply {
                    typeParam.setValue(pushMessage.messageType.toString())
                    pushIdParam.setValue(pushMessage.pushId.toString())
                }.report()
                // The event takes its channel from the channel_event string resource, and
                // NotificationUtil can still drop it when both ids are negative.
                NotificationUtil.showInBroadcastNotification(
                    PushNotifyEvent(
                        pushMessage,
                        ResourceUtils.getString(R.string.channel_event)
                    )
                )
            } else {
                // When the app is disabled, only the IGNORE stat is reported and no notification
                // is shown.
                PushStatEvent(PushStatEvent.Action.IGNORE).apply {
                    typeParam.setValue(pushMessage.messageType.toString())
                    pushIdParam.setValue(pushMessage.pushId.toString())
                }.report()
            }
        }
    }
}
