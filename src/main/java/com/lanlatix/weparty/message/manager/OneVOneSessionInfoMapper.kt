/*
 * Returns a session item's localSessionInfo, as a function object that mapping calls can use.
 */
package com.lanlatix.weparty.message.manager

import app.im.session.LocalSessionInfo
import app.im.session.SessionListItemData

internal object OneVOneSessionInfoMapper : (SessionListItemData) -> LocalSessionInfo {
    override fun invoke(it: SessionListItemData): LocalSessionInfo = it.localSessionInfo
}
