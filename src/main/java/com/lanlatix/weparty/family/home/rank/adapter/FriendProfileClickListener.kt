/*
 * Handles a click by routing to the "/userProfile" screen with the friend's uid in the request
 * intent.
 */
package com.lanlatix.weparty.family.home.rank.adapter

import android.view.View
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.module.family.data.FriendInfo
import app.ui.visibility.findActivity

class FriendProfileClickListener(val info: FriendInfo) : View.OnClickListener {
    override fun onClick(v: View) {
        // If findActivity returns null, the click is ignored.
        findActivity(v)?.also { activity ->
            Router.createRequest(activity, "/userProfile").apply {
                intent.putExtra("extra_uid", info.uid)
            }.route()
        }
    }
}
