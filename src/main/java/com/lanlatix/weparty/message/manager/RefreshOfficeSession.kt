/*
 * Pulls the official session from the remote service, sending the last known local state taken
 * from sessionMap or, failing that, from the latest stored session. A returned session goes to
 * handleOfficialSession, and failures are only logged.
 */
package com.lanlatix.weparty.message.manager

import app.common.base.Result2
import app.im.session.LocalSessionInfo
import app.im.session.PullOfficialSessionReq
import app.im.session.SessionListItemData
import applog.Logger
import com.lanlatix.weparty.message.sessionlist.toSessionItem
import com.lanlatix.weparty.module.profile.ProfileModule

internal suspend fun MessageManager.refreshOfficeSession() {
    val selfUid = ProfileModule.getSelfUid()
    // A uid of zero or below ends the call before any lookup.
    if(selfUid <= 0) return
    var session: SessionListItemData? = sessionMap["official_im_v2"]
    if(session == null) {
        session = sessionDao.findLatest(selfUid)?.let {
            it.toSessionItem()
        }
    }
    // With no known session, the request carries a LocalSessionInfo keyed official_im_v2 with both
    // numbers set to zero.
    val localSessionInfo = session?.localSessionInfo ?: LocalSessionInfo("official_im_v2", 0, 0)
    when(val result = remoteService.pullOfficialSessions(PullOfficialSessionReq(localSessionInfo = localSessionInfo))) {
        is Result2.Failed -> {
            Logger.e("tag_message_list", "refreshOfficeSession, pullOfficialSession failed", result)
            return
        }
        is Result2.Success -> {
            val officialSession = result.data.data?.officialSessionInfo ?: return
            handleOfficialSession(officialSession)
        }
    }
}
