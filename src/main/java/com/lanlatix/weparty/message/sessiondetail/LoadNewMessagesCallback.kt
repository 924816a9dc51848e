/*
 * Ends a load of newer messages: it clears isLoadingNew on any result and allows more loads only
 * while the last batch was non-empty.
 */
package com.lanlatix.weparty.message.sessiondetail

import app.common.base.Result2
import session.MessageItem

internal class LoadNewMessagesCallback(private val activity: GroupSessionDetailActivity) : (Result2<List<MessageItem>>) -> Unit {
    override fun invoke(result: Result2<List<MessageItem>>) {
        activity.isLoadingNew = false
        if (result is Result2.Success) {
            // A failure leaves canLoadNew as it was.
            activity.canLoadNew = result.data.isNotEmpty()
        }
    }
}
