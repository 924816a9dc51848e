/*
 * Listener callback that reports one user's new note name, with both values captured at
 * construction, through onUserNoteNameChanged.
 */
package com.lanlatix.weparty.profile.manager

import listener.ProfileListener

class ProfileManagerNotifyUserNoteNameChanged1 internal constructor(
    private val uid: Long,
    private val noteName: String
) : Function1<ProfileListener, Unit> {
    override fun invoke(it: ProfileListener) {
        it.onUserNoteNameChanged(uid, noteName)
    }
}
