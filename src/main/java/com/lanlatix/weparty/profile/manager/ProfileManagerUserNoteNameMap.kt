/*
 * Factory returning a fresh, empty HashMap from Long to String on every invoke.
 */
package com.lanlatix.weparty.profile.manager

internal object ProfileManagerUserNoteNameMap : () -> HashMap<Long, String> {
    override fun invoke(): HashMap<Long, String> {
        return HashMap()
    }
}
