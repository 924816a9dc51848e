package com.lanlatix.weparty.push

import push.model.PushMessage

/**
 * Handles a push message that PushService received (set through PushController.setServiceConfig).
 */
interface PushMessageHandler {
    fun handlePushMessage(pushMessage: PushMessage)
}
