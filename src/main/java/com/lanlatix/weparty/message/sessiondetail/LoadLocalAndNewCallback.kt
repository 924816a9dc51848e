/*
 * Applies a MessageListState after the local and new messages have loaded. It clears the
 * new-loading flag, scrolls the list, and sets both paging flags from the two results.
 */
package com.lanlatix.weparty.message.sessiondetail

import messages.MessageListState
import app.common.base.Result2

internal class LoadLocalAndNewCallback(private val activity: GroupSessionDetailActivity) : (MessageListState) -> Unit {
    override fun invoke(state: MessageListState) {
        activity.isLoadingNew = false
        when (val local = state.localMessages) {
            is Result2.Success -> {
                // The scroll to state.scrollPosition is posted to run 200 ms later on the list
                // view instead of immediately.
                activity.binding.messageList.postDelayed(ScrollToPositionRunnable(activity, state.scrollPosition), 200L)
                // 新本地消息为空，不允许加载
                activity.canLoadNew = local.data.isNotEmpty()
            }

            is Result2.Failed -> {
                // When loading local messages failed, the list jumps to the bottom instead.
                activity.scrollToBottom()
            }

            else -> {}
        }
        when (val new = state.newMessages) {
            is Result2.Success -> {
                // If newMessages is not a Success, canLoadHistory keeps its earlier value.
                activity.canLoadHistory = new.data.count() >= 20
            }

            else -> {}
        }
    }
}
