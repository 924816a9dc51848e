/*
 * Why playback is stopped; passed to IMusicService.stopMusic.
 */
package com.lanlatix.weparty.module.music.data

enum class StopMusicReason {

    INITIATIVE, //主动停止
    RTC_CHANGED, //RTC变化
}
