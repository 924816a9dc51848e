/*
 * Suspends while the shared message manager hides the given session list entry, and returns
 * nothing.
 */
package com.lanlatix.weparty.message.viewmodel

import app.im.session.SessionListItemData
import com.lanlatix.weparty.message.manager.messageManager

internal suspend fun hideSession(sessionInfo: SessionListItemData) {
    messageManager.hideSession(sessionInfo)
}
