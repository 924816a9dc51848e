/*
 * Forwards an invite-button tap to the owning delegate's dialog through onInviteClick, ignoring
 * the tapped view.
 */
package invite.share.adapter

import android.view.View

class InviteButtonClickListener(
    val delegate: EmptyRecordDelegate
) : View.OnClickListener {

    override fun onClick(v: View?) {
        delegate.listener.onInviteClick()
    }
}
