package com.lanlatix.weparty.module.room.data

/**
 * 区域样式
 */
enum class RoomMemberWelnoNiaStyleType(val value: Int) {
    // 默认
    STYLE_TYPE_DEFAULT(-1),

    // 老样式
    STYLE_TYPE_OLD(0),

    // 带头像框
    STYLE_TYPE_FRAME(1),

    // 带勋章
    STYLE_TYPE_MEDAL(2),

    // CP 团/情侣团
    STYLE_TYPE_ACTIVITY(3);

    /**
     * Empty companion so extension functions can be declared on the enum type itself.
     */
    companion object
}
