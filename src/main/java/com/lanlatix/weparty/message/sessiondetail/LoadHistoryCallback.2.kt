/*
 * Clears the activity's history-loading flag for every result, so a failed load still allows a new
 * request.
 */
package com.lanlatix.weparty.message.sessiondetail

import chat.MessageItem
import resource.ResourceUtils as Resource

internal class LoadHistoryCallback(
    private val activity: SessionDetailActivity
) : (Resource<List<MessageItem>>) -> Unit {

    override fun invoke(result: Resource<List<MessageItem>>) {
        activity.loadingHistoryMessages = false
        if (result is Resource.Success) {
            // A page of 20 or more items means more history may exist; for example, 19 items stops
            // further paging.
            activity.hasMoreHistoryMessages = result.data.size >= 20
        }
    }
}
