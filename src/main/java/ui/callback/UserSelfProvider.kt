/*
 * Single yes-or-no query answering isUserSelf for its implementer.
 */
package ui.callback

interface UserSelfProvider {
    fun isUserSelf(): Boolean
}
