/*
 * Declares two callbacks: one for an invite tap and one for an avatar tap carrying a user id.
 */
package invite.share.adapter

interface InviteCallback {

    fun onInviteClick()

    fun onAvatarClick(uid: Long)
}
