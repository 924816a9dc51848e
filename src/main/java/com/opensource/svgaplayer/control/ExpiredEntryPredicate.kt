package com.opensource.svgaplayer.control

/**
 * Matches keys that have been released (expireTime set) for longer than maxLiveTime at now.
 */
class ExpiredEntryPredicate(private val now: Long, private val maxLiveTime: Long) : (SvgaMemoryCacheKey) -> Boolean {
    override fun invoke(key: SvgaMemoryCacheKey): Boolean {
        return key.expireTime > 0L && now - key.expireTime > maxLiveTime
    }
}
