/*
 * Sends a tap on a whole member detail row to the fragment's member-click handler, using the user
 * bound to that row at tap time.
 */
package com.lanlatix.weparty.room.attr.info.adapter

import android.view.View

class MemberClickListener(
         private val holder: MemberDetailInfoViewBinder.ViewHolder,
         private val adapter: MemberDetailInfoViewBinder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.member?.let {member ->
            adapter.fragment.onMemberClick(member)
        }
    }
}
