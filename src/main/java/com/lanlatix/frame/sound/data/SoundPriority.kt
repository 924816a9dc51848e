package com.lanlatix.frame.sound.data

/**
 * 音效类型的优先级
 * 优先级有低到高，后面的优先级高
 */
enum class SoundPriority(val priority: Int) {
    /**
     * 低优先级
     */
    LOW(0),

    /**
     * 普通优先级
     */
    NORMAL(1),

    /**
     * 高优先级
     */
    HIGH(2)
}
