package com.lanlatix.weparty.module.music.data

/**
 * Order is a plain enum with no stored value.
 */
enum class MusicPlayMode {
    /** 顺序播放 */
    ORDER,
    /** 单曲循环 */
    CYCLE,
    /** 随机播放 */
    RANDOM
}
