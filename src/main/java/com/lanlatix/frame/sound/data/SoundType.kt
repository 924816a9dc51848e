package com.lanlatix.frame.sound.data

/**
 * 音效类型
 */
enum class SoundType(val type: Int) {
    /**
     * 普通音效
     */
    SOUND(0),

    /**
     * 背景音效
     */
    MUSIC(1)
}
