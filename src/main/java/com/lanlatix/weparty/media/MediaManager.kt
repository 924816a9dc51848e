/*
 * Scans the room and call modules' players to stop active media, read its media id or test a new
 * request for conflicts. Each lookup walks the fixed list in order, so RoomModule wins when both
 * modules match.
 */
package com.lanlatix.weparty.media

import com.lanlatix.frame.media.MediaInfo2
import com.lanlatix.frame.media.MusicPlayerProvider
import com.lanlatix.frame.media.data.RtcType
import com.lanlatix.weparty.module.call.CallModule
import com.lanlatix.weparty.module.room.RoomModule
import app.common.base.Result2

class MediaManager : MediaProvider {
    private val mediaList = arrayListOf<MusicPlayerProvider>(RoomModule, CallModule)

    override suspend fun stopMedia() {
        val provider = mediaList.find { it.musicPlayer.getMediaId() != null }
        provider?.musicPlayer?.checkConflict()
    }

    override fun getActiveChannelId(): Long? {
        return mediaList.find { it.musicPlayer.getMediaId() != null }?.musicPlayer?.getMediaId()
    }

    override fun getSupportedRtcTypes(): Byte {
        // OR merges both RTC type flags into one byte.
        return (RtcType.AGORA_RTC.type.toInt() or RtcType.T_RTC.type.toInt()).toByte()
    }

    override suspend fun conflictHandle(mediaInfo: MediaInfo2): Result2<*> {
        val provider = mediaList.find { it.musicPlayer.isSameTypeConflict() == true }
        // When no player reports a same-type conflict, the result is Success.
        val player = provider?.musicPlayer ?: return Result2.Success(Any())
        val config = player.getMediaConflictConfig()
        // Failed is returned only when the media types differ and the player's conflict result is
        // Failed; every other case gives Success.
        return if (mediaInfo.mediaType != config.mediaInfo.mediaType) {
            val conflictResult = player.getConflictResult()
            if (conflictResult is Result2.Failed) conflictResult else Result2.Success(Any())
        } else {
            Result2.Success(Any())
        }
    }
}
