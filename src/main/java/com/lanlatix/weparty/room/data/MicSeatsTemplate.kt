/*
 * Names the seat layouts a room can use: default or team PK.
 */
package com.lanlatix.weparty.room.data

enum class MicSeatsTemplate {
    Default,
    TeamPK,
}
