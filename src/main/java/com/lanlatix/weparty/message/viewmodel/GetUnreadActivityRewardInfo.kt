/*
 * Delegates fetching unread activity reward info to the message manager, suspending until done.
 */
package com.lanlatix.weparty.message.viewmodel

import com.lanlatix.weparty.message.manager.getMessageManager

/**
 * 获取未读的活动奖励
 */
suspend fun MessageViewModel.getUnreadActivityRewardInfo() {
    getMessageManager().getUnreadActivityRewardInfo()
}
