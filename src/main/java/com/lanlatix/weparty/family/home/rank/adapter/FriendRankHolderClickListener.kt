/*
 * Passes a rank row click to the binder's fragment as the bound item's id, ignoring holders with
 * no item.
 */
package com.lanlatix.weparty.family.home.rank.adapter

import android.view.View

class FriendRankHolderClickListener(val holder: FriendFamilyRankViewBinder.ViewHolder, val binder: FriendFamilyRankViewBinder) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.item?.let {
            binder.fragment.onFamilyClick(it.id)
        }
    }
}
