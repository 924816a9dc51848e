/*
 * Declares the chat message store's operations: adding, removing, replacing and loading messages,
 * keeping the input box draft, tracking the message that mentions the user and setting the uid to
 * mention; views register as ChatMessageView listeners through FrameListenerRegistry.
 */
package com.lanlatix.weparty.room.chat.manager

import android.text.Editable
import androidx.annotation.MainThread
import app.chat.message.Message2
import com.lanlatix.frame.frame.FrameListenerRegistry

interface ChatMessageManagerContract : FrameListenerRegistry<ChatMessageView> {
    /**
     * 添加消息
     */
    fun addMessage(message: Message2)

    /**
     * 删除消息
     */
    fun removeMessage(message: Message2)

    /**
     * 设置消息
     */
    fun setMessages(messages: List<Message2>)

    /**
     * 更新消息（按本地序号替换）
     */
    fun updateMessage(message: Message2)

    /**
     * 载入消息
     */
    suspend fun loadMessages(): List<Message2>

    @MainThread
    fun getInputText(): Editable?

    @MainThread
    fun setInputText(editable: Editable?)

    @MainThread
    fun getAtMeMessage(): AtMeMessage?

    /**
     * 设置@人的uid
     */
    fun setAtUid(uid: Long?)
}
