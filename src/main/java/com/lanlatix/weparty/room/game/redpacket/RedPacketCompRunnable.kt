/*
 * Runnable that clears the component's current red packet, then shows the next one.
 */
package com.lanlatix.weparty.room.game.redpacket

class RedPacketCompRunnable(private val redPacketComp: RedPacketComp) : Runnable {

    override fun run() {
        with(redPacketComp) {
            // 清除红包对象
            clearCurRedPacket()
            // 显示下一个红包
            showNextRedPacket()
        }
    }
}
