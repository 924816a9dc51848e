/*
 * Sends a tap on an avatar cell to the fragment's member-click handler with the user that cell
 * shows at tap time, and does nothing before binding.
 */
package com.lanlatix.weparty.room.attr.info.adapter

import android.view.View

class MemberAvatarClickListener(
        private val holder: MemberAvatarAdapter.AvatarViewHolder,
        private val adapter: MemberAvatarAdapter
) : View.OnClickListener {

    override fun onClick(v: View?) {
        holder.member?.let { member ->
            adapter.fragment.onMemberClick(member)
        }
    }
}
