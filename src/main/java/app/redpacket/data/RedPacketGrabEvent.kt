/*
 * Event that carries one red packet grab record to its observers.
 */
package app.redpacket.data

import com.lanlatix.weparty.module.game.data.RedPacketGrabRecord

class RedPacketGrabEvent(val record: RedPacketGrabRecord) : RedPacketEvent()
