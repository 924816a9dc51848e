package com.lanlatix.weparty.module.room.data

/*
 * 麦位状态（业务逻辑状态）：0 正常/普通，1=禁麦，2=锁麦
 */
enum class MicSeatStatus(val status: Int) {
    /**
     * The status codes are compared as integers, so existing values must not be renumbered.
     */
    NORMAL(0), //0 正常/普通
    MUTE(1), // 禁麦
    LOCK(2) // 锁麦
}
