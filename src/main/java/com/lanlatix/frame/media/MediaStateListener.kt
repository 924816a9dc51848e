/*
 * Receives RTC state changes and errors; error codes may be null.
 */
package com.lanlatix.frame.media

/**
 * rtc的回调
 */
interface MediaStateListener {
    fun onStateChanged()
    fun onError(busErrorCode: String?, msg: String)
}
