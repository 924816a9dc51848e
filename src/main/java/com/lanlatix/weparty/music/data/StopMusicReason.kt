/*
 * Enumerates why music playback stops; the constants carry no extra data.
 */
package com.lanlatix.weparty.music.data

enum class StopMusicReason {
    INITIATIVE, // 主动停止音乐
    RTC_CHANGED, // 切换rtc停止音乐
}
