/*
 * Delegates fetching the pinned session list to the message manager.
 */
package com.lanlatix.weparty.message.viewmodel

import com.lanlatix.weparty.message.manager.getMessageManager

/**
 * 获取置顶会话ID
 */
suspend fun MessageViewModel.getPinSessionList() {
    getMessageManager().getPinSessionList()
}
