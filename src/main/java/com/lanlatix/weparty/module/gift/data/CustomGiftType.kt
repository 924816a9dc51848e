/*
 * Two custom gift kinds, Normal and CP, with no integer code.
 */
package com.lanlatix.weparty.module.gift.data

enum class CustomGiftType {
    Normal, CP
}
