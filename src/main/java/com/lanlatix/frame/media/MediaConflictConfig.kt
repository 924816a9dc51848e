/*
 * Wraps one MediaInfo2 and gives the wrapper value equality based on it alone.
 */
package com.lanlatix.frame.media

/**
 * 媒体冲突配置
 */
class MediaConflictConfig constructor(
    val mediaInfo: MediaInfo2
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaConflictConfig) return false
        // Equality depends only on mediaInfo, matching hashCode below.
        if (mediaInfo != other.mediaInfo) return false
        return true
    }

    override fun hashCode(): Int {
        var result = mediaInfo.hashCode() * 31
        return result
    }

    override fun toString(): String {
        // The text always reports sameTypeConflict=false, whatever mediaInfo holds.
        return "MediaConflictConfig(mediaInfo=$mediaInfo, sameTypeConflict=false)"
    }


}
