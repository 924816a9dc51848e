package conversation

import androidx.lifecycle.LiveData
import app.common.base.Result2
import app.im.session.CustomerInfo
import com.lanlatix.weparty.message.sessiondetail.PullMsgHistoryRes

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

    /** The newest [count] messages of the private chat between [uids] (the user and the other side). */
    fun loadPrivateMessages(count: Int, uids: List<Long>): LiveData<Result2<PullMsgHistoryRes>>

    /** The newest [count] messages of the group chat of family [familyId]. */
    fun loadGroupMessages(count: Int, familyId: Long): LiveData<Result2<PullMsgHistoryRes>>
}
