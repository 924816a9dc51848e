package com.lanlatix.weparty.message

import android.text.SpannableString
import android.text.Spanned
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.common.base.Result2
import app.im.session.MessageContent
import app.im.session.UnreadActivityRewardInfo
import com.lanlatix.frame.aab.ServiceProvider
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.weparty.message.datasource.MessageDatabase
import com.lanlatix.weparty.message.manager.messageManager
import com.lanlatix.weparty.message.viewmodel.MessageViewModel
import com.lanlatix.weparty.message.viewmodel.MessageViewModelFactory
import com.lanlatix.weparty.message.sessiondetail.viewmodel.SessionDetailViewModel
import com.lanlatix.weparty.module.message.IMessageService
import conversation.ConversationListView
import conversation.MessageConversationView
import kotlinx.coroutines.launch

/**
 * The message feature's service, found by MessageModule through META-INF/services once the
 * feature is installed: unread counts and rewards from the message manager and the server, the
 * session list's view model, and the text a message shows.
 */
class MessageServiceImpl : IMessageService {
    override fun getService(): ServiceProvider<IMessageService> = this

    /** The unread messages of the sessions plus the unread common (system) messages. */
    override suspend fun getTotalUnreadCount(): Result2<Int> {
        val sessions = getUnreadCount(false)
        if (sessions is Result2.Failed) return sessions
        val common = messageManager.remoteService.getUnreadNum()
        if (common is Result2.Failed) return Result2.Failed(common.error)
        val commonCount = (common as Result2.Success).data.data.orEmpty().sumOf { it.num }
        return Result2.Success((sessions as Result2.Success).data + commonCount)
    }

    /** The unread messages of the shown sessions; with [refresh] the sessions are loaded first. */
    override suspend fun getUnreadCount(refresh: Boolean): Result2<Int> {
        if (refresh) {
            val loaded = messageManager.loadSessions()
            if (loaded is Result2.Failed) return Result2.Failed(loaded.error)
        }
        return Result2.Success(messageManager.copySessionList().sumOf { it.unreadCount })
    }

    /** The unread activity rewards; a reply without data is a failure. */
    override suspend fun getConversationList(): Result2<UnreadActivityRewardInfo>? =
        when (val result = messageManager.remoteService.getActivityRewardCount()) {
            is Result2.Success -> result.data.data?.let { Result2.Success(it) } ?: Result2.Failed(CommonDataNullError())
            is Result2.Failed -> Result2.Failed(result.error)
        }

    override fun createMessageView(owner: ViewModelStoreOwner): MessageConversationView? = sessionListViewModel(owner)

    override fun createConversationView(owner: ViewModelStoreOwner): ConversationListView? = sessionListViewModel(owner)

    /**
     * Forgets the sessions of the user who leaves (sign-out, another server): the manager's lists
     * and the local tables, which all users of the device share.
     */
    override fun clearMessageCache() {
        // On the manager's own thread, where the session lists are loaded and changed.
        messageManager.launch {
            with(messageManager) {
                sessionList.clear()
                sessionMap.clear()
                sessionByUidMap.clear()
                sessionByGroupIdMap.clear()
                removedSessionMap.clear()
                pinSessionIds.clear()
                notifySessionListChanged(emptyList())
            }
            MessageDatabase.db.clearAllTables()
        }
    }

    /** The text a message shows in the session list (its text, or a label for other kinds). */
    override fun formatMessageText(msgContent: MessageContent): Spanned? =
        msgContent.parsedBody?.getDisplayText()?.let { it as? Spanned ?: SpannableString(it) }

    /** The family group chat's view model, one per owner. */
    override fun createSessionDetailViewModel(owner: ViewModelStoreOwner): sessiondetail.SessionDetailViewModel =
        ViewModelProvider(owner, MessageViewModelFactory())[SessionDetailViewModel::class.java]

    /** One session-list view model per owner. */
    private fun sessionListViewModel(owner: ViewModelStoreOwner): MessageViewModel =
        ViewModelProvider(owner, MessageViewModelFactory())[MessageViewModel::class.java]
}
