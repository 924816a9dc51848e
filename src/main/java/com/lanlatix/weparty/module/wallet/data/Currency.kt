/*
 * Wallet currencies keyed by a byte code; fromValue maps 0 to Coin, 1 to Diamond and any other
 * byte to null.
 */
package com.lanlatix.weparty.module.wallet.data

enum class Currency(val value: Byte) {

    Coin(0),
    Diamond(1)
    ;

    companion object {
        fun fromValue(value: Byte): Currency? {
            return when(value) {
                Coin.value -> Coin
                Diamond.value -> Diamond
                else -> null
            }
        }
    }
}
