/*
 * Creates, on first access, a TimeoutLruCache of user lists keyed by string, given 1000 and ten
 * minutes in milliseconds.
 */
package com.lanlatix.weparty.couple.manager

import com.lanlatix.frame.storage.cache.TimeoutLruCache
import com.lanlatix.weparty.module.couple.data.CoupleBaseUserInfo

private val intimacyInfoCache by lazy {
    TimeoutLruCache<String, List<CoupleBaseUserInfo>>(1000, 10 * 60 * 1000L)
}
