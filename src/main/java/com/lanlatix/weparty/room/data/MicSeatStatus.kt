package com.lanlatix.weparty.room.data

/**
 * 麦位状态
 */
enum class MicSeatStatus(val status: Int) {
    /**
     * 正常
     */
    NORMAL(0),
    /**
     * 禁麦
     */
    MUTE(1),
    /**
     * 封麦
     */
    LOCK(2),
}
