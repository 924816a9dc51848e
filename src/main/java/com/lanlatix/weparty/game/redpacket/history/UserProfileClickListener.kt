/*
 * Avatar click handler for a history row: it routes to the user profile screen with the record's
 * sender uid, and does nothing when the view has no activity.
 */
package com.lanlatix.weparty.game.redpacket.history

import android.view.View
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.module.game.data.RedPacketHistoryRecord
import app.ui.visibility.findActivity

internal class UserProfileClickListener(
    private val holder: RedPacketHistoryAdapter.RedPacketHistoryViewHolder,
    private val record: RedPacketHistoryRecord
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = holder.binding.root.findActivity() ?: return
        Router.createRequest(activity, "/userProfile").apply {
            intent.putExtra("extra_uid", record.sender)
        }.route()
    }
}
