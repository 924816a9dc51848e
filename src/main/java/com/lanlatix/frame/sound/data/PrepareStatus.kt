package com.lanlatix.frame.sound.data

/**
 * 准备状态
 */
enum class PrepareStatus(val status: Int) {
    /**
     * 准备中
     */
    PREPARING(0),

    /**
     * 准备回调成功
     */
    SUCCESS(1),

    /**
     * 准备回调失败
     */
    FAILED(2)
}
