/*
 * Pairs a treasure gift id with the time its notify arrived.
 */
package com.lanlatix.weparty.module.gift.data

data class TreasureGiftSendNotify(
    val id: String,
    val receiveNotifyTime: Long
)
