/*
 * Maps byte codes to wallet currencies, 0 to coin and 1 to diamond. fromValue returns null for any
 * other byte.
 */
package com.lanlatix.weparty.wallet.data

/**
 * 货币
 * 0-金币 1-钻石
 */
enum class Currency(val value: Byte) {
    Coin(0),
    Diamond(1),
    ;

    companion object {
        fun fromValue(value: Byte): Currency? {
            return when (value) {
                Coin.value -> Coin
                Diamond.value -> Diamond
                else -> null
            }
        }
    }
}
