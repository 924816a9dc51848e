package com.lanlatix.frame.webview.loader

import okhttp3.OkHttpClient
import resolver.LocalAssetResolver
import java.util.concurrent.TimeUnit

class DefaultLoaderConfig : WebResourceLoaderConfig {
    override val loaderType: LoaderType = LoaderType.OKHTTP
    override val localAssetResolver: LocalAssetResolver? = null
    override val allowedHosts: Set<String> = emptySet()

    private val okHttpClient: OkHttpClient = OkHttpClient.Builder().apply {
        // All three timeouts are 60 seconds, which is longer than OkHttp's 10-second defaults.
        connectTimeout(60000L, TimeUnit.MILLISECONDS)
        readTimeout(60000L, TimeUnit.MILLISECONDS)
        writeTimeout(60000L, TimeUnit.MILLISECONDS)
    }.build()

    override val client: OkHttpClient
        get() = okHttpClient

}
