/*
 * Supplies OkHttp clients derived from the shared base client, with 20-second connect, read and
 * write timeouts.
 */
package com.lanlatix.frame.network.ban.fetcher

import com.lanlatix.frame.network.getBaseOkHttpClient
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

/**
 * http okhttpClient提供者
 *
 */
object HttpOkHttpClientProvider : () -> OkHttpClient {

    override fun invoke(): OkHttpClient {
        // Each invocation builds a new client, so callers that want reuse must keep it.
        return getBaseOkHttpClient().newBuilder()
            .connectTimeout(20000L, TimeUnit.MILLISECONDS)
            .readTimeout(20000L, TimeUnit.MILLISECONDS)
            .writeTimeout(20000L, TimeUnit.MILLISECONDS)
            .build()
    }
}
