/*
 * Click handler that asks the owner's activity to invite a friend into the family whose id it was
 * built with.
 */
package com.lanlatix.weparty.message.sessiondetail

import android.view.View
import messagelisteners.MessageItemListener

internal class FamilyInviteOutClickCallback(private val owner: MessageFamilyInviteOutViewBinder, private val familyId: Long) : (View) -> Unit {
    override fun invoke(view: View) {
        (owner.activity as MessageItemListener).inviteFriendJoinFamily(familyId)
    }
}
