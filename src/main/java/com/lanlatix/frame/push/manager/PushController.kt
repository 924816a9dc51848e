/*
 * Defines the push operations the app calls: turning intents into messages, handling tokens, and
 * dispatching messages to a configured handler.
 */
package com.lanlatix.frame.push.manager

import android.content.Intent
import com.lanlatix.weparty.push.PushMessageHandler
import push.model.PushMessage

/**
 * FCM收发与处理
 */
interface PushController {
    /* 通用push messaging功能 */
    fun parseIntent(intent: Intent): PushMessage?
    fun onNewToken(token: String)
    fun setServiceConfig(serviceConfig: PushMessageHandler)
    fun reportToken(token: String)
    fun dispatchPushMessage(pushMessage: PushMessage)
    fun fetchPushToken()
}
