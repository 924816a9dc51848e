/*
 * Maps an integer player status to in-game or exited.
 */
package com.lanlatix.weparty.data

enum class PlayerStatus(val status: Int) {
    GAME_IN(1),
    GAME_EXIT(0);

    companion object {
        fun fromStatus(status: Int): PlayerStatus {
            // An unknown value such as 5 falls back to GAME_EXIT instead of null.
            return PlayerStatus.entries.firstOrNull { it.status == status } ?: GAME_EXIT
        }
    }
}
