/*
 * Opens the user profile route for the red packet's sender, passing the sender as extra_uid.
 * Clicks do nothing while redPacketInfo is null.
 */
package com.lanlatix.weparty.game.redpacket

import android.view.View
import com.lanlatix.frame.router.Router

class SenderProfileClickListener(val activity: RedPacketGrabResultActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.redPacketInfo?.let { info ->
            val sender = info.sender
            val request = Router.createRequest(activity, "/userProfile")
            request.intent.putExtra("extra_uid", sender)
            request.route()
        }
    }
}
