/*
 * Lazily creates one shared UserInfoCacheBeanManager on first read of value.
 */
package com.lanlatix.weparty.profile.manager

internal val userInfoCacheManager = lazy {
    UserInfoCacheBeanManager()
}
