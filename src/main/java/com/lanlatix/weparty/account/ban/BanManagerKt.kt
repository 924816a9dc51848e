/*
 * Holds one BanManager, created lazily on the first read of value.
 */
package com.lanlatix.weparty.account.ban

internal val banManager: Lazy<BanManager> = lazy {
    BanManager()
}
