/*
 * Maps each place a recharge package can be opened from to an integer code, 0 through 3.
 */
package com.lanlatix.weparty.module.operation.rechargepackage.data

enum class EntranceType(val value: Int) {
    /** 钱包页  */
    WALLET_COIN(0),

    /** 房间运营位  */
    ROOM_OPERATION(1),

    /** 礼物面板  */
    GIFT_PANEL(2),

    GIFT_PANEL_FIRST(3);
    companion object {
    }
}
