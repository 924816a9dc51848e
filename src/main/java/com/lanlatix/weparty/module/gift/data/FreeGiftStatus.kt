/*
 * Three free gift states, not ready, ready and used up, with no codes.
 */
package com.lanlatix.weparty.module.gift.data

enum class FreeGiftStatus {
    UN_READY,
    READY,
    USED_UP
}
