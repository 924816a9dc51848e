package com.lanlatix.frame.cache.bean

import android.util.LruCache
import cache.field.SelectionHandler

/**
 * The memory cache of a [BaseCacheBeanManager]: an [LruCache] of at most [maxSize] values, each
 * kept with the time it was stored; a value older than [expireTime] seconds is dropped on read.
 */
class MemoryCacheHolder<K, V : BaseCacheBean>(
    maxSize: Int,
    private val expireTime: Long,
    val cacheHelper: SelectionHandler<V>,
) {
    val lruCache = LruCache<K, CacheItem<V>>(maxSize)

    operator fun get(key: K): V? {
        val item = lruCache.get(key) ?: return null
        if (System.currentTimeMillis() - item.time > expireTime * 1000) {
            lruCache.remove(key)
            return null
        }
        return item.value
    }

    fun put(key: K, value: V) {
        lruCache.put(key, CacheItem(value, System.currentTimeMillis()))
    }

    class CacheItem<V>(val value: V, val time: Long)
}
