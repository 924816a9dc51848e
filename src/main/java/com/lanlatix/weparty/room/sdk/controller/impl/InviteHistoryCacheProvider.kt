/*
 * Provider object that builds a timeout LRU cache from Long keys to Boolean values.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

import android.text.format.DateUtils
import com.lanlatix.frame.storage.cache.TimeoutLruCache

internal object InviteHistoryCacheProvider : () -> TimeoutLruCache<Long, Boolean> {
    /**
     * A new cache is created on each call, so callers never share entries.
     */
    override fun invoke(): TimeoutLruCache<Long, Boolean> {
        // 缓存本地有效5分钟
        return TimeoutLruCache(20, 5 * DateUtils.MINUTE_IN_MILLIS)
    }
}
