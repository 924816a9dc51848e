/*
 * Names play-center operations. The entries carry no values, only their names and ordinals.
 */
package com.lanlatix.weparty.module.room.data

enum class RoomPlayCenterOperatorType {
    LUCKY_GAME_REWARD,
    LUCKY_GAME_RANK,
    MINI_SLOT
}
