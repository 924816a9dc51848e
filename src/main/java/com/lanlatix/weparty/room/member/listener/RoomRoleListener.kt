package com.lanlatix.weparty.room.member.listener

/**
 * 房间角色判定接口
 */
interface RoomRoleListener {
    /**
     * 判断是否为房主
     */
    fun isRoomOwner(uid: Long): Boolean

    /**
     * 判断是否为管理员
     */
    fun isRoomAdmin(uid: Long): Boolean
}
