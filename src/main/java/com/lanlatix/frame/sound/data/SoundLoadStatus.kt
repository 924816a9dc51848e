package com.lanlatix.frame.sound.data

/**
 * 加载状态
 *  loading -> success or failed
 *  其中 failed -> loading
 */
enum class SoundLoadStatus(val status: Int) {
    /**
     * LOADING is set just before the load call, and SUCCESS or FAILED is decided in the
     * load-complete callback or when load throws or returns 0.
     */
    LOADING(0),
    SUCCESS(1),
    FAILED(2)
}
