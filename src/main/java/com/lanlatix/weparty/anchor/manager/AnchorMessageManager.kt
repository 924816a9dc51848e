package com.lanlatix.weparty.anchor.manager

import app.callback.MessageHandler
import com.lanlatix.frame.frame.FrameListenerRegistry
import com.lanlatix.weparty.module.anchor.data.AnchorMessageReplyCode
import app.common.base.Result2

/**
 * Listeners registered here receive anchor messages pushed by the manager.
 */
interface AnchorMessageManager : FrameListenerRegistry<MessageHandler> {

    suspend fun fetchAnchorMessages()
    suspend fun replyAnchorMessage(messageId: Long, messageType: Int, replyCode: AnchorMessageReplyCode): Result2<Any>
}
