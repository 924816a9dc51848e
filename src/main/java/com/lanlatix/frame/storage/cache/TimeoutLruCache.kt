/*
 * Caches values in an LruCache of maxSize entries and discards entries older than timeoutMs when
 * read, ageing each from its last put2.
 */
package com.lanlatix.frame.storage.cache

import android.os.SystemClock
import android.util.LruCache

class TimeoutLruCache<K, V>(
    private val maxSize: Int,
    private val timeoutMs: Long,
) {

    private val _lruCache by lazy { LruCache<K, CacheItem<V>>(maxSize) }
    fun put2(key: K, value: V) {
        _lruCache.put(key, CacheItem(value, SystemClock.elapsedRealtime()))
    }

    fun get2(key: K): V? {
        return _lruCache[key]?.let {
            // The check is strictly greater: an entry put at 1000 with a timeout of 500 still hits
            // at 1500, but at 1501 it is removed and null is returned.
            if (SystemClock.elapsedRealtime() - it.time > timeoutMs) {
                _lruCache.remove(key)
                null
            } else {
                it.value
            }
        }
    }

    /**
     * Drops every entry (a room's invite history when the room is left).
     */
    fun evictAll() {
        _lruCache.evictAll()
    }

    data class CacheItem<V>(val value: V, val time: Long)
}
