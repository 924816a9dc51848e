/*
 * Bundles optional settings for the SVGA player: suppliers for memory and disk caches, cache
 * trimming, stream fetching, entity parsing and executors, plus a request listener, a bitmap
 * loader and feature flags. Every field has a default, so callers set only what they need, and as
 * a data class it can derive variants through copy().
 */
package com.opensource.svgaplayer.control

import svga.cache.Supplier
import com.opensource.svgaplayer.disk.CacheItem
import com.opensource.svgaplayer.disk.FileCache
import com.opensource.svgaplayer.disk.KeyedFileCache
import com.opensource.svgaplayer.executor.ExecutorConfig
import svga.memory.MemoryCache
import svga.memory.MemoryCacheParams
import app.svga.remote.BitmapLoader
import app.svga.remote.StreamFetcher

/**
 * Supplier fields default to null, while quickRecycled starts true and both checker flags start
 * false.
 */
internal data class SvgaConfig constructor(
        val memoryCacheParamsSupplier: Supplier<MemoryCacheParams>? = null,
        val cacheTrimStrategySupplier: Supplier<MemoryCache.TrimStrategy>? = null,
        val fetcherSupplier: Supplier<StreamFetcher>? = null,
        val listener: RequestListener? = null,
        val executorsSupplier: ExecutorConfig? = null,
        val debuggable: Boolean = false,
        val fileCacheSupplier: Supplier<FileCache>? = null,
        val unzipCacheSupplier: Supplier<KeyedFileCache>? = null,
        val diskCacheParamsSupplier: CacheItem? = null,
        val parserProxySupplier: Supplier<SvgaEntityProvider>? = null,
        val imageFetcher: BitmapLoader? = null,
        val quickRecycled: Boolean = true,
        val designWidthPx: Float = 750f,
        val enableSvgaChecker: Boolean = false,
        val enableShowSvgaCheckResult: Boolean = false,
)
