/*
 * Declares anchor message operations: fetching the message list and replying to one message, both
 * suspending, plus MessageHandler registration inherited from FrameListenerRegistry.
 */
package com.lanlatix.weparty.anchor.manager

import app.callback.MessageHandler
import com.lanlatix.frame.frame.FrameListenerRegistry
import com.lanlatix.weparty.module.anchor.data.AnchorMessageReplyCode
import app.common.base.Result2
import app.message.model2.AnchorMessage

interface AnchorMessageManager : FrameListenerRegistry<MessageHandler> {

    suspend fun fetchAnchorMessages(): Result2<List<AnchorMessage>>
    suspend fun replyAnchorMessage(messageId: Long, messageType: Int, replyCode: AnchorMessageReplyCode): Result2<Any>
}
