/*
 * Click handler for one red packet history row: it opens the grab result screen for that row's
 * packet and room, finding the hosting activity from the holder's root view on every click.
 */
package com.lanlatix.weparty.game.redpacket.history

import android.view.View
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.module.game.data.RedPacketHistoryRecord
import app.ui.visibility.findActivity

internal class GrabResultClickListener(
    private val holder: RedPacketHistoryAdapter.RedPacketHistoryViewHolder,
    private val record: RedPacketHistoryRecord,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // If the row's view is no longer inside an activity, the click does nothing.
        val activity = holder.binding.root.findActivity() ?: return
        Router.createRequest(activity, "/game/grab_result").apply {
            intent.putExtra("extra_red_packet_id", record.redPacketId)
            intent.putExtra("extra_room_id", record.roomId)
        }.route()
    }

}
