/*
 * Enum of activity kinds, each carrying an integer code; games use 3.
 */
package com.lanlatix.weparty.module.game.data

enum class ActivityType(val type: Int) {
    TYPE_GAME(3),
}
