/*
 * Carries a single coin total that defaults to a fixed constant when not supplied.
 */
package com.lanlatix.weparty.roomtask.help.viewmodel

data class GiftRecordSummary(
    val allCoin: Long = 989898
)
