/*
 * Receives Firebase Cloud Messaging callbacks and forwards them to the shared push controller from
 * getPushService. A data payload becomes a PushMessage that is dispatched to that controller. A
 * new token is first reported and then passed to onNewToken.
 */
package com.lanlatix.frame.push.fcm

import com.lanlatix.frame.push.manager.getPushService
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import push.model.PushMessage

class WeNextFirebaseMessagingService : FirebaseMessagingService() {
    
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // A data payload with the "af-uinstall-tracking" key is dropped before any parsing or
        // dispatch.
        if (remoteMessage.data.containsKey("af-uinstall-tracking")) return
        remoteMessage.apply {
            data.apply {
                //解析出 data payload，如果有内容的话
                val pushId = get("push_id")?.toLongOrNull() ?: -1L
                val pushType = get("msgtype")?.toLongOrNull() ?: -1L
                val pushTitle = get("title")
                val pushContent = get("message")
                val deepLink = get("deeplink")
                
                // The full data map is passed on as paramMap, so keys not read above still reach
                // the handler.
                getPushService().dispatchPushMessage(
                    PushMessage(
                        pushId, pushType, pushTitle, pushContent, deeplink = deepLink, paramMap = this
                    )
                )
            }
        }
    }
    
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        getPushService().reportToken(token)
        getPushService().onNewToken(token)
    }
}
