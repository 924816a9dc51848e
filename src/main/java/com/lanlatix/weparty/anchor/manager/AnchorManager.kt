/*
 * Keeps a local queue of anchor messages from the server and hands the head of the queue to
 * registered handlers. Fetching replaces the whole queue with entries of known type, then
 * dispatches the first one. Replying removes the matching entry, dispatches the next one, and
 * refetches once the queue is empty.
 */
package com.lanlatix.weparty.anchor.manager

import api.config.AnchorMessageApi
import app.callback.MessageHandler
import app.common.base.Result2
import app.message.model2.AnchorMessage
import app.message.model2.ReplyAnchorMessageReq
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.weparty.App
import com.lanlatix.weparty.anchor.constant.AnchorMessageRepliedError
import com.lanlatix.weparty.error.CommonFunctionNoOpenError
import com.lanlatix.weparty.module.anchor.data.AnchorMessageReplyCode
import com.lanlatix.weparty.module.anchor.data.AnchorMessageType
import com.lanlatix.weparty.module.network.data.ServerCode
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AnchorManager : BaseFrame<MessageHandler>(), AnchorMessageManager {
    private val anchorHttpService: AnchorMessageApi by lazy {
        App.instance.networkService.create(AnchorMessageApi::class.java)
    }

    /**
     * Index 0 is the message currently handed to handlers; only types that AnchorMessageType
     * recognises are stored here.
     */
    private val anchorMessages = ArrayList<AnchorMessage>()

    override suspend fun replyAnchorMessage(
        messageId: Long,
        messageType: Int,
        code: AnchorMessageReplyCode
    ): Result2<Any> {
        val result = anchorHttpService.replyAnchorMessage(ReplyAnchorMessageReq(messageId, messageType, code.code))
        // The message is dropped locally whether or not the reply succeeded
        withContext(coroutineContext) {
            // Removes every entry with both this id and this type, so duplicates go together; if
            // none match, the same head is dispatched again.
            anchorMessages.removeAll {
                it.messageId == messageId && it.messageType == messageType
            }
            notifyNextAnchorMessage()
            // An emptied queue triggers a refetch, whose Result2 is ignored here.
            if (anchorMessages.isEmpty()) {
                fetchAnchorMessages()
            }
        }
        return when (result) {
            is Result2.Success -> {
                result
            }
            is Result2.Failed -> {
                // Only these two server codes become app-specific errors; every other failure is
                // passed on unchanged.
                val error = if (result.error.serverCode == ServerCode.ANCHOR_MESSAGE_REPLIED.code) {
                    AnchorMessageRepliedError()
                } else if (result.error.serverCode == ServerCode.UN_CONFIG.code) {
                    CommonFunctionNoOpenError()
                } else {
                    result.error
                }
                Result2.Failed(error)
            }
        }
    }

    override suspend fun fetchAnchorMessages(): Result2<List<AnchorMessage>> {
        return when (val result = anchorHttpService.getAnchorMessage()) {
            is Result2.Failed -> {
                result
            }
            is Result2.Success -> {
                // Null data counts as a failure and leaves the queue as it was.
                val messages = result.data.data ?: return Result2.Failed(CommonDataNullError())
                val validMessages = messages.filter {
                    AnchorMessageType.fromType(it.messageType) != null
                }
                withContext(coroutineContext) {
                    anchorMessages.clear()
                    anchorMessages.addAll(validMessages)
                    notifyNextAnchorMessage()
                }
                // Returns the unfiltered list, so callers may see types that were never queued.
                Result2.Success(messages)
            }
        }
    }

    private suspend fun notifyNextAnchorMessage() {
        withContext(coroutineContext) {
            // With an empty queue nothing is dispatched.
            val message = anchorMessages.getOrNull(0) ?: return@withContext
            dispatch {
                it.handleMessage(message)
            }
        }
    }

    override fun clear() {
        // Clearing runs in a launched coroutine, so entries may remain briefly after clear()
        // returns.
        launch {
            anchorMessages.clear()
        }
    }
}
