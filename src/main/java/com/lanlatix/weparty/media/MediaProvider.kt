/*
 * Contract for stopping active media, reading its channel id, listing supported RTC types and
 * checking conflicts.
 */
package com.lanlatix.weparty.media

import com.lanlatix.frame.media.MediaInfo2
import app.common.base.Result2

interface MediaProvider {
    suspend fun stopMedia()

    fun getActiveChannelId(): Long?

    fun getSupportedRtcTypes(): Byte

    suspend fun conflictHandle(mediaInfo: MediaInfo2): Result2<*>
}
