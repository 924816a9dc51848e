package com.lanlatix.weparty.room.game.data

/**
 * 游戏入口类型
 *
 */
enum class GameEntranceType(val type:Int) {
    //幸运果实
    LUCKY_FRUIT(0),
    //礼包
    RECHARGE_PACKAGE(1),
    //老虎机
    SLOT(2),
    //火箭
    ROCKET(3)
}
