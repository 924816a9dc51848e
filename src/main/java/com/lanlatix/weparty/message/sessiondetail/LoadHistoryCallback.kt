/*
 * Ends a history load on the activity and decides whether older pages may still be requested.
 */
package com.lanlatix.weparty.message.sessiondetail

import app.common.base.Result2
import session.MessageItem

internal class LoadHistoryCallback(private val activity: GroupSessionDetailActivity) : (Result2<List<MessageItem>>) -> Unit {
    override fun invoke(result: Result2<List<MessageItem>>) {
        // Cleared on every result, so a failure does not block the next load.
        activity.isLoadingHistory = false
        if (result is Result2.Success) {
            // A batch of 20 or more items keeps history paging on; 15 items turns it off, and a
            // failure leaves the flag unchanged.
            activity.canLoadHistory = result.data.count() >= 20
        }
    }
}
