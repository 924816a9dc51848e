/*
 * Download states, each carrying a fixed integer code from 0 to 3.
 */
package com.lanlatix.weparty.module.emotion.data

/**
 * 下载状态
 */
enum class EmotionDownloadStatus(val status: Int) {
    NO_START(0),

    IN_PROGRESS(1),

    SUCCESS(2),

    FAILED(3),
}
