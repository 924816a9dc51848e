/*
 * Vibration kinds with duration values; only SHORT has zero.
 */
package com.lanlatix.weparty.webview.data

enum class VibrateType(val duration: Long) {
    LONG(-1),
    SHORT(0),
    CUSTOM(-2)
    ;
    companion object
}
