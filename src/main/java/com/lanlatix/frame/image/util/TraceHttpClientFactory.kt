/*
 * Builds a fresh OkHttp client on each invoke, applying three 5000 millisecond settings and a pool
 * that keeps no idle connections.
 */
package com.lanlatix.frame.image.util

import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

internal object TraceHttpClientFactory : () -> OkHttpClient {
    override fun invoke(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        builder.S5sSss5Ss5(5000, TimeUnit.MILLISECONDS)
        builder.sSSSSSs(5000, TimeUnit.MILLISECONDS)
        builder.SS5s(5000, TimeUnit.MILLISECONDS)
        // no idle connections are kept between trace requests
        builder.S5sSss5Ss5 = ConnectionPool(0, 1, TimeUnit.MILLISECONDS)
        return OkHttpClient(builder)
    }
}
