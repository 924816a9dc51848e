/*
 * Declares the operations the app calls on the message feature. Unread counts and the conversation
 * list are suspending calls that return Result2. It also has factories for conversation views and
 * the group chat view model, text formatting for a message, and cache clearing.
 */
package com.lanlatix.weparty.module.message

import android.text.Spanned
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.ServiceProvider
import conversation.ConversationListView
import conversation.MessageConversationView
import sessiondetail.SessionDetailViewModel
import app.common.base.Result2
import app.im.session.MessageContent
import app.im.session.UnreadActivityRewardInfo

interface IMessageService: ServiceProvider<IMessageService> {
    suspend fun getTotalUnreadCount(): Result2<Int>
    suspend fun getUnreadCount(refresh: Boolean): Result2<Int>
    /**
     * Callers must handle both a null return and a Failed result here.
     */
    suspend fun getConversationList(): Result2<UnreadActivityRewardInfo>?

    fun createMessageView(owner: ViewModelStoreOwner): MessageConversationView?
    fun createConversationView(owner: ViewModelStoreOwner): ConversationListView?
    fun clearMessageCache()
    fun formatMessageText(msgContent: MessageContent): Spanned?

    /** The family group chat's view model for [owner] (null until the message feature is installed). */
    fun createSessionDetailViewModel(owner: ViewModelStoreOwner): SessionDetailViewModel?
}
