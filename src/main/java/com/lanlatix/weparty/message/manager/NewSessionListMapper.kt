package com.lanlatix.weparty.message.manager

import app.im.session.SessionListItemData

/**
 * Map a session entry to its [SessionListItemData] and index it in the family
 * session map or the uid session map.
 */
internal class NewSessionListMapper(
    private val manager: MessageManager,
    private val newToFamilySessionMap: HashMap<Long, SessionListItemData>,
    private val newToUidSessionMap: HashMap<Long, SessionListItemData>
) : (Map.Entry<String, SessionListItemData>) -> SessionListItemData {

    override fun invoke(entry: Map.Entry<String, SessionListItemData>): SessionListItemData {
        val session = entry.value

        // Session time is updated before indexing, so the map entry gets the updated session.
        manager.updateSessionTime(session)

        // A session goes to the family map only when it has user info and a nonzero family id. A
        // later session with the same key replaces the earlier one.
        if (session.userInfo != null && session.familyId != 0L) {
            newToFamilySessionMap[session.familyId] = session
        } else {
            val eid = session.mentionTime
            newToUidSessionMap[eid] = session
        }
        return session
    }
}
