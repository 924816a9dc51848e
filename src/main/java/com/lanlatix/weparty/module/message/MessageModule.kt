/*
 * Serves as the single app-wide entry point to the feature named "message". It implements
 * IMessageService itself and forwards each call to getService() from BaseDynamicModule.
 * emptyService supplies a fallback whose counts fail with AABModuleNotInitError, whose other
 * queries return null, and whose cache clear does nothing. The view, view model and formatting
 * calls run register() first. Unread counts, the conversation list and cache clearing forward
 * directly.
 */
package com.lanlatix.weparty.module.message

import android.text.Spanned
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.ServiceProvider
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import conversation.ConversationListView
import conversation.MessageConversationView
import sessiondetail.SessionDetailViewModel
import app.common.base.Result2
import app.im.session.MessageContent
import app.im.session.UnreadActivityRewardInfo

object MessageModule : BaseDynamicModule<IMessageService>(IMessageService::class), IMessageService {
    override fun getModuleName(): String {
        return "message"
    }

    override fun emptyService(): ServiceProvider<IMessageService> {
        // Stand-in service used while the message module is not initialised
        return object : IMessageService {
            override fun getService(): ServiceProvider<IMessageService>? = null
            override fun createMessageView(owner: ViewModelStoreOwner): MessageConversationView? =
                null

            /**
             * Failing with AABModuleNotInitError, rather than returning a zero count, lets callers
             * tell "unavailable" apart from "no unread messages".
             */
            override suspend fun getTotalUnreadCount(): Result2<Int> {
                return Result2.Failed(AABModuleNotInitError())
            }

            override suspend fun getUnreadCount(refresh: Boolean): Result2<Int> {
                return Result2.Failed(AABModuleNotInitError())
            }

            /**
             * Unlike the counts, the conversation list returns null rather than a Failed result.
             */
            override suspend fun getConversationList(): Result2<UnreadActivityRewardInfo>? {
                return null
            }

            override fun createConversationView(owner: ViewModelStoreOwner): ConversationListView? =
                null

            override fun clearMessageCache() {
            }

            override fun formatMessageText(msgContent: MessageContent): Spanned? {
                return null
            }

            override fun createSessionDetailViewModel(owner: ViewModelStoreOwner): SessionDetailViewModel? = null
        }
    }

    override fun createMessageView(owner: ViewModelStoreOwner): MessageConversationView? {
        // register() runs before getService() on the UI-facing calls. The suspending calls below
        // skip it and use whatever service getService() returns at that moment.
        register()
        return getService().createMessageView(owner)
    }

    override suspend fun getTotalUnreadCount(): Result2<Int> {
        return getService().getTotalUnreadCount()
    }

    override suspend fun getUnreadCount(refresh: Boolean): Result2<Int> {
        return getService().getUnreadCount(refresh)
    }

    override suspend fun getConversationList(): Result2<UnreadActivityRewardInfo>? {
        return getService().getConversationList()
    }

    override fun createConversationView(owner: ViewModelStoreOwner): ConversationListView? {
        register()
        return getService().createConversationView(owner)
    }

    override fun clearMessageCache() {
        getService().clearMessageCache()
    }

    override fun formatMessageText(msgContent: MessageContent): Spanned? {
        register()
        return getService().formatMessageText(msgContent)
    }

    override fun createSessionDetailViewModel(owner: ViewModelStoreOwner): SessionDetailViewModel? {
        register()
        return getService().createSessionDetailViewModel(owner)
    }
}
