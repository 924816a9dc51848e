/*
 * On click, finds the Activity that hosts the FriendViewHolder's root view and routes to
 * /userProfile with item.coupleUserInfo.uid as extra_uid. If no Activity is found, nothing
 * happens.
 */
package com.lanlatix.weparty.couple.adapter

import android.view.View
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.couple.data.FriendData
import app.ui.visibility.findActivity

class CpRewardItemClickListener(
    private val holder: FriendItemAdapter.FriendViewHolder,
    private val item: FriendData
) : View.OnClickListener {

    override fun onClick(v: View) {
        holder.binding.root.findActivity()?.let {
            Router.createRequest(it, "/userProfile").apply { intent.putExtra("extra_uid", item.coupleUserInfo.uid) }.route()
        }
    }
}
