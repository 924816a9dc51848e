/*
 * Listener callback that passes a uid-to-note-name map, captured at construction, to
 * onAllUserNoteNameChanged.
 */
package com.lanlatix.weparty.profile.manager

import listener.ProfileListener

class ProfileManagerNotifyAllUserNoteNameChanged1 internal constructor(private val notifyMap: Map<Long, String>) : Function1<ProfileListener, Unit> {
    override fun invoke(it: ProfileListener) {
        it.onAllUserNoteNameChanged(notifyMap)
    }
}
