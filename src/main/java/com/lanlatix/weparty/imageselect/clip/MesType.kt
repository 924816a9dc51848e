/*
 * Message kinds, each carrying an integer type code (Avatar 1, RoomCover 2).
 */
package com.lanlatix.weparty.imageselect.clip

enum class MesType(val type: Int) {
    Avatar(1),//头像
    RoomCover(2)//房间封面
}
