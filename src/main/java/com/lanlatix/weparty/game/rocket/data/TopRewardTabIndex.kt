/*
 * Gives each reward tab a fixed integer index; Room is -1 and RoomOnlineUser is 999.
 */
package com.lanlatix.weparty.game.rocket.data

enum class TopRewardTabIndex(val index: Int) {
    Room(-1),
    Top1(1),
    Top2(2),
    Top3(3),
    RoomOnlineUser(999)
}
