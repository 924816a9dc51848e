/*
 * Clears the new-message loading flag for any result. On success it keeps forward paging on only
 * if the batch was non-empty. Other states leave hasMoreNewMessages as it was.
 */
package com.lanlatix.weparty.message.sessiondetail

import chat.MessageItem
import resource.ResourceUtils as Resource

internal class LoadNewCallback(
    private val activity: SessionDetailActivity
) : (Resource<List<MessageItem>>) -> Unit {

    override fun invoke(result: Resource<List<MessageItem>>) {
        activity.loadingNewMessages = false
        if (result is Resource.Success) {
            activity.hasMoreNewMessages = result.data.isNotEmpty()
        }
    }
}
