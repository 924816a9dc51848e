package conversation

import androidx.lifecycle.LiveData
import app.common.base.Result2
import app.im.session.CustomerInfo

/**
 * The message feature's conversation view model, as the base module sees it.
 */
interface MessageConversationView {
    /** Reloads the conversation list. */
    fun refreshConversations()

    /** Clears the cached unread counts. */
    fun clearUnread()

    /** Marks the conversations read. */
    fun markRead()

    /** The customer service account and whether it is online. */
    fun getCustomerServiceInfo(): LiveData<Result2<CustomerInfo>>
}
