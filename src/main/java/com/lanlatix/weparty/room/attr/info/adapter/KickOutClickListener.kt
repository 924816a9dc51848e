/*
 * Forwards a kick-out button tap to the fragment with the user currently bound to that row, and
 * ignores taps while no user is bound.
 */
package com.lanlatix.weparty.room.attr.info.adapter

import android.view.View

class KickOutClickListener(
         private val holder: MemberDetailInfoViewBinder.ViewHolder,
         private val adapter: MemberDetailInfoViewBinder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.member?.let {member ->
            adapter.fragment.onKickOutClick(member)
        }
    }
}
