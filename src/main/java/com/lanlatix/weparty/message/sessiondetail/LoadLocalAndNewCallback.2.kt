/*
 * Applies a combined local-and-new message load to the activity. It clears the new-message loading
 * flag. On success it schedules a scroll to the saved offset, and on error it scrolls to the
 * bottom. It then updates both paging flags from the two results in the state.
 */
package com.lanlatix.weparty.message.sessiondetail

import messagelist.MessageListState
import resource.ResourceUtils as Resource

internal class LoadLocalAndNewCallback(
    private val activity: SessionDetailActivity
) : (MessageListState) -> Unit {

    override fun invoke(state: MessageListState) {
        // This is cleared before the results are checked, so any outcome ends the in-flight state.
        activity.loadingNewMessages = false

        state.newMessages.let { newMessages ->
            if (newMessages is Resource.Success) {
                // 有新消息时，延迟滚动到 state.scrollOffset 位置
                activity.binding.messageList.postDelayed(
                    ScrollToOffsetTask(activity, state.scrollOffset),
                    200
                )
                // A non-empty batch keeps forward paging on, and an empty one turns it off.
                activity.hasMoreNewMessages = newMessages.data.isNotEmpty()
            } else if (newMessages is Resource.Error) {
                // 加载失败，滚动到底部
                activity.scrollToBottom()
            }
        }

        state.historyMessages.let { historyMessages ->
            if (historyMessages is Resource.Success) {
                // Uses the same 20-item threshold as LoadHistoryCallback, so 20 items means more
                // history may follow.
                activity.hasMoreHistoryMessages = historyMessages.data.size >= 20
            }
        }
    }
}
