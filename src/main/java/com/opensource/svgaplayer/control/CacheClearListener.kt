package com.opensource.svgaplayer.control

/**
 * Told when a memory check has cleared expired entries from the SVGA memory cache.
 */
interface CacheClearListener {
    fun onCacheCleared()
}
