package com.lanlatix.weparty.module.superadmin.data

// 操作类型
enum class PunishmentOperationType(val type: Int) {
    // 替换房间封面
    REPLACE_ROOM_IMG(1),

    // 替换房间名称
    REPLACE_ROOM_NAME(2),

    // 替换用户头像
    REPLACE_USER_IMG(3),

    // 替换用户名
    REPLACE_USERNAME(4),

    // 替换用户资料
    REPLACE_USER_PROFILE(5),

    // 封禁用户1小时
    BLOCK_USER_HOUR(6),

    // 封禁用户24小时
    BLOCK_USER_24_HOUR(7),

    // 封禁用户永久
    BLOCK_USER_FOREVER(8),

    // 24小时封禁某个功能
    BLOCK_FUNCTION_24_HOUR(9),

    // 封禁设备
    BLOCK_DEVICE(10),

    // 封禁房间
    BLOCK_ROOM(11),

    // 未成年
    UNDERAGE(12);
}
