/*
 * Callbacks a chat screen implements to show the input draft, add message batches at either end,
 * insert one message and show the mention.
 */
package com.lanlatix.weparty.room.chat.manager

import android.text.Editable
import app.chat.message.Message2
import com.lanlatix.frame.frame.FrameState

interface ChatMessageView : FrameState {
    fun showInputText(editable: Editable?)
    fun appendMessages(messages: List<Message2>)
    fun prependMessages(messages: List<Message2>)
    fun showAtMeMessage(message: AtMeMessage?)
    fun insertMessage(position: Int, message: Message2)
}
