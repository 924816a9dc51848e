/*
 * Remove-button click handler that forwards the bound user's uid to the binder's
 * adminOperaListener.
 */
package com.lanlatix.weparty.room.admin

import android.view.View

class AdminRemoveClickListener(
        val holder: RoomAdminItemViewBinder.AdminViewHolder,
        val adapter: RoomAdminItemViewBinder
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // If no user is bound, the click is ignored.
        holder.userInfo?.let {
            adapter.adminOperaListener.onRemoveAdmin(it.uid)
        }
    }
}
