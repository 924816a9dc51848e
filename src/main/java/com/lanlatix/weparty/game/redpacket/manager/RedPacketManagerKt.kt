/*
 * Holds the one shared RedPacketManager; its socket listeners are registered the first time it is
 * accessed.
 */
package com.lanlatix.weparty.game.redpacket.manager

val redPacketManager: RedPacketApi by lazy { RedPacketManager() }
