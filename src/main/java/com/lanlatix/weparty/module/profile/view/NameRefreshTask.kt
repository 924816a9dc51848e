/*
 * Refreshes a UserNameTextView's name: runs its note-change callback if one is set, otherwise
 * reloads the user by uid.
 */
package com.lanlatix.weparty.module.profile.view

class NameRefreshTask (val view: UserNameTextView, val uid: Long) : Runnable {

    override fun run() {
        view.userNoteChangeCallback?.let {
            it.invoke()
        } ?: run {
            view.setUser(uid, view.showOriginalName)
        }
    }
}
