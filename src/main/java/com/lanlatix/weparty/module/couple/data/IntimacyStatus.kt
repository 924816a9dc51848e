/*
 * Pairs each status with the integer code kept in status.
 */
package com.lanlatix.weparty.module.couple.data

enum class IntimacyStatus(val status: Int) {
    UnConfirm(0),
    Confirmed(1),
    Reject(2),
}
