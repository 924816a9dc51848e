package com.lanlatix.weparty.module.room.data

/**
 * 房间成员角色
 */
enum class MemberRoomRole {
    UNKNOWN, //未知
    OWNER, //房主
    ADMIN, //管理员
    AUDIENCE; //听众

    /**
     * UNKNOWN and AUDIENCE both count as lacking management rights.
     */
    val isRoomOwnerOrAdmin: Boolean
        get() = this == OWNER || this == ADMIN
}
