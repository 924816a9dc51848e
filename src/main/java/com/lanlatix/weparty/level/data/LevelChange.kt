package com.lanlatix.weparty.level.data

/**
 * 是否升级
 */
enum class LevelChange(val value: Int) {
    /**
     * The int value, not the ordinal, identifies the change kind.
     */
    LEVEL_NO_CHANGE(0), // 等级无变化
    LEVEL_UP(1),  // 等级提升
    LEVEL_DOWN(2) // 等级下降
}
