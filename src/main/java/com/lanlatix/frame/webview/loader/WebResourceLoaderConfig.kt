/*
 * Supplies WebResourceLoader with its OkHttp client, loader mode, cache header names and optional
 * local asset resolver.
 */
package com.lanlatix.frame.webview.loader

import okhttp3.OkHttpClient
import webasset.LocalAssetResolver

interface WebResourceLoaderConfig {
    fun getClient(): OkHttpClient
    fun getLoaderType(): LoaderType
    fun getCacheHeaders(): Set<String>
    fun getInterceptor(): LocalAssetResolver?
}
