/*
 * Each call builds and returns a new TimeoutLruCache mapping Long keys to Boolean values.
 */
package com.lanlatix.weparty.message.manager

import com.lanlatix.frame.storage.cache.TimeoutLruCache

internal object CustomerServiceCacheInit : () -> TimeoutLruCache<Long, Boolean> {

    override fun invoke(): TimeoutLruCache<Long, Boolean> {
        return TimeoutLruCache(200, 30 * 60 * 1000L) // 保留30分钟过期缓存
    }
}
