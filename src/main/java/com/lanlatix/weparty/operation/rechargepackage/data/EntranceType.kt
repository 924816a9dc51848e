/*
 * Names recharge-package entry points, each with an integer code starting at 0.
 */
package com.lanlatix.weparty.operation.rechargepackage.data

enum class EntranceType(val value: Int) {
    WALLET_COIN(0),
    ROOM_OPERATION(1),
    GIFT_PANEL(2),
    GIFT_PANEL_FIRST(3);

    companion object
}
