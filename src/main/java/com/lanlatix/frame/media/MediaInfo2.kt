package com.lanlatix.frame.media

data class MediaInfo2(val mediaType: Int, val mediaName: String) {
    /**
     * Two MediaInfo2 values are equal only when both mediaType and mediaName match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaInfo2) return false

        if (mediaType != other.mediaType) return false
        if (mediaName != other.mediaName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = mediaType
        // For example, mediaType 2 and name hash h give 62 + h.
        result = 31 * result + mediaName.hashCode()
        return result
    }
}
