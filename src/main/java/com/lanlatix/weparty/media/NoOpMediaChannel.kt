/*
 * Media config provider that never holds media: it reports no media id and no same-type conflict,
 * while both conflict calls fail with AABModuleNotInitError.
 */
package com.lanlatix.weparty.media

import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import com.lanlatix.frame.media.MediaConfigProvider
import com.lanlatix.frame.media.MediaConflictConfig
import com.lanlatix.frame.media.MediaInfo2
import app.common.base.Result2

class NoOpMediaChannel : MediaConfigProvider {
    override fun getMediaConflictConfig(): MediaConflictConfig {
        // The config carries the UNKNOWN type, code 0.
        return MediaConflictConfig(MediaInfo2(MediaType.UNKNOWN.type, ""))
    }

    /**
     * Returning false means a scan for same-type conflicts never picks this channel.
     */
    override fun isSameTypeConflict(): Boolean {
        return false
    }

    override suspend fun getConflictResult(): Result2<Any> {
        return Result2.Failed(AABModuleNotInitError())
    }

    override fun getMediaId(): Long? {
        return null
    }

    override suspend fun checkConflict(): Result2<Any> {
        return Result2.Failed(AABModuleNotInitError())
    }

}
