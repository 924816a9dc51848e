/*
 * Kinds of play-center entries; the game entrance and setting entrance each hold one as their
 * type.
 */
package com.lanlatix.weparty.room.playcenter.data

enum class RoomPlayCenterType {
    STORE,
    LOVE_STORE,
    BACKPACK,
    RED_PACKET,
    ROULETTE,
    PK,
    MIC_PK,
    SUPER_GIFT,
    GUARD_TREASURE, //守护寻宝
    MUSIC,
    GLOBAL_ROOM_BROADCAST,
    BETTING_PK,
    TEEN_PATTI, //三公
    HELP_LIST,
}
