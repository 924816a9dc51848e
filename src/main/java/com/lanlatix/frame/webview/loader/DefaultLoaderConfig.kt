/*
 * Supplies default settings for the OkHttp loader: the OKHTTP loader type, no asset resolver, an
 * empty host set, and one shared client with 60-second timeouts.
 */
package com.lanlatix.frame.webview.loader

import okhttp3.OkHttpClient
import webasset.LocalAssetResolver
import java.util.concurrent.TimeUnit

class DefaultLoaderConfig : WebResourceLoaderConfig {
    override fun getLoaderType(): LoaderType = LoaderType.OKHTTP
    override fun getInterceptor(): LocalAssetResolver? = null
    override fun getCacheHeaders(): Set<String> = emptySet()

    /**
     * Built once per config instance, so every getClient() call returns this same client.
     */
    private val okHttpClient: OkHttpClient = OkHttpClient.Builder().apply {
        connectTimeout(60000L, TimeUnit.MILLISECONDS)
        readTimeout(60000L, TimeUnit.MILLISECONDS)
        writeTimeout(60000L, TimeUnit.MILLISECONDS)
    }.build()

    override fun getClient(): OkHttpClient
        = okHttpClient

}
