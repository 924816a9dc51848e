/*
 * Row click handler that hands the holder's bound UserInfo to the binder's listFragment, and
 * ignores clicks before any bind.
 */
package com.lanlatix.weparty.room.admin

import android.view.View

class MemberClickListener(
        val holder: RoomAdminItemViewBinder.AdminViewHolder,
        val adapter: RoomAdminItemViewBinder
) : View.OnClickListener {

    override fun onClick(v: View?) {
        holder.userInfo?.let {
            adapter.listFragment.onMemberClick(it)
        }
    }
}
