/*
 * Ranks gift levels from NORMAL to HIGH, and ties each level to an int from 0 to 2.
 */
package com.lanlatix.weparty.module.gift.data

enum class GiftLevel(val level: Int) {
    NORMAL(0),
    MIDDLE(1),
    HIGH(2)
}
