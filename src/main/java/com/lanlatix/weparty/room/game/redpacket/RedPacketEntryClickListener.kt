/*
 * Click handler for the red packet entry that acts on the packet at the head of the component's
 * queue.
 */
package com.lanlatix.weparty.room.game.redpacket

import android.view.View
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.module.room.RoomModule

class RedPacketEntryClickListener(private val redPacketComp: RedPacketComp) : View.OnClickListener {

    override fun onClick(v: View) {
        with(redPacketComp) {
            // peek leaves the packet in the queue, and an empty queue makes the click do nothing.
            redPacketQueue.peek()?.let { info ->
                if (info.isMeOpen){
                    activity?.let {
                        Router.createRequest(it, "/game/grab_result")
                            .apply { intent.putExtra("extra_red_packet_info", info) }
                            .apply { intent.putExtra("extra_room_id", RoomModule.getRoomId()) }
                            .route()
                    }
                }else{
                    popupGrabDialog(info, false)
                    if (redPacketView.viewRef.get()?.visibility == View.VISIBLE) {
                        redPacketView.view { it.visibility = View.GONE }
                    }
                }
            }
        }
    }
}
