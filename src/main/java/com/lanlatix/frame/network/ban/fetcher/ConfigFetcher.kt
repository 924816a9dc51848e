/*
 * Defines a named source whose suspending fetch returns an anti-ban config or null.
 */
package com.lanlatix.frame.network.ban.fetcher

import com.lanlatix.frame.network.ban.data.NetAntiBanConfig

/**
 * 配置拉取器
 *
 */
interface ConfigFetcher {

    suspend fun fetchConfig(): NetAntiBanConfig?

    fun getSourceName(): String
}
