/*
 * When a decoration result arrives, pushes the captured message list into the activity's adapter
 * and scrolls to the bottom if asked. The result is ignored, so success and failure behave the
 * same.
 */
package com.lanlatix.weparty.message.sessiondetail

import chatmessage.MessageItem
import com.lanlatix.weparty.module.profile.decorate.data.DecorItem
import result.Resource

private class MessageListObserver(
    private val activity: SessionDetailActivity,
    private val data: List<MessageItem>,
    private val needScrollToBottom: Boolean
) : Function1<Resource<out Map<Long, DecorItem>>, Unit> {
    override fun invoke(result: Resource<out Map<Long, DecorItem>>) {
        activity.listAdapter.updateList(data)
        if (needScrollToBottom) {
            activity.scrollToBottom()
        }
    }
}
