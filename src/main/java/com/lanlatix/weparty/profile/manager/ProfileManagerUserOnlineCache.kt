/*
 * Factory returning a new TimeoutLruCache from Long keys to Boolean values on every invoke, always
 * built with the same two fixed arguments.
 */
package com.lanlatix.weparty.profile.manager

import com.lanlatix.frame.storage.cache.TimeoutLruCache

internal object ProfileManagerUserOnlineCache : () -> TimeoutLruCache<Long, Boolean> {
    override fun invoke(): TimeoutLruCache<Long, Boolean> {
        return TimeoutLruCache(
                    1000,
                    600000L
                )
    }
}
