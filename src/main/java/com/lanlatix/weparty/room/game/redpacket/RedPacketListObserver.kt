/*
 * Observer that sets receivedNotify on the component before passing each new red packet list to
 * its queue update.
 */
package com.lanlatix.weparty.room.game.redpacket

import androidx.lifecycle.Observer
import com.lanlatix.weparty.module.room.data.RedPacketInfo

class RedPacketListObserver(private val redPacketComp: RedPacketComp) : Observer<List<RedPacketInfo>> {

    override fun onChanged(list: List<RedPacketInfo>) {
        with(redPacketComp) {
            receivedNotify = true
            // 收到红包列表变更事件
            onRedPacketQueueUpdate(list)
        }
    }
}
