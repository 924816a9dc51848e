package com.lanlatix.weparty.message.manager

import app.im.session.SessionListItemData

/**
 * Kinds of session in the list: the official session, a 1v1 session and a family group session.
 */
object SessionType {
    const val OFFICIAL_SESSION_TYPE = 0
    const val PRIVATE_SESSION_TYPE = 1
    const val FAMILY_SESSION_TYPE = 2
}

val SessionListItemData.sessionType: Int
    get() = when {
        isOfficialSession() -> SessionType.OFFICIAL_SESSION_TYPE
        hasFamily() -> SessionType.FAMILY_SESSION_TYPE
        else -> SessionType.PRIVATE_SESSION_TYPE
    }

/**
 * The other side of the session: the family id of a group session, else the peer uid.
 */
val SessionListItemData.toId: Long
    get() = if (hasFamily()) familyId else mentionTime
