/*
 * Maps each cause of gaining level experience to an integer code.
 */
package com.lanlatix.weparty.level.data

/**
 * 添加等级经验类型
 */
enum class AddLevelExpType(val type: Int) {
    ENTER_ROOM(1),
    SHARE_ROOM(2)
}
