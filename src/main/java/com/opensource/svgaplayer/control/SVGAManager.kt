/*
 * Builds and holds the shared machinery that loads SVGA requests: producer chains, disk and memory
 * caches, executors, fetchers and listeners, most of them created lazily from the config.
 * createProducerSequence picks a chain by the request's source type, and each chain ends in an
 * unzip-cache step wrapped by a memory-cache step. startRequest wraps the request in a
 * ProducerContext with a fresh id, passes a consumer bound to a new data source to the head of the
 * chain, and returns that data source. The config and sContext fields are lateinit, so they must
 * be assigned before any lazy member that reads them is first touched, or access throws
 * UninitializedPropertyAccessException. Each lazy member is built once and then shared by every
 * request.
 */
package com.opensource.svgaplayer.control

import android.content.Context
import svga.cache.CacheDebugLogger
import app.media.codec.PathUtil
import com.lanlatix.frame.util.ScreenUtil
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.datasource.SvgaDataSource
import com.opensource.svgaplayer.disk.CacheStats
import com.opensource.svgaplayer.disk.DiskLruCache
import com.opensource.svgaplayer.disk.DiskLruCacheAdapter
import com.opensource.svgaplayer.disk.DefaultFileCache
import com.opensource.svgaplayer.disk.FileCacheConfig
import com.opensource.svgaplayer.disk.KeyedFileCache
import com.opensource.svgaplayer.executor.SVGAExecutors
import com.opensource.svgaplayer.producer.AssetFetcherProducer
import com.opensource.svgaplayer.producer.DiskCacheReadProducer
import com.opensource.svgaplayer.producer.LocalFileFetchProducer
import com.opensource.svgaplayer.producer.MemoryCacheFetchProducer
import com.opensource.svgaplayer.producer.ProducerContext
import com.opensource.svgaplayer.producer.RemoteFetchProducer
import com.opensource.svgaplayer.producer.UnZipCacheProducer
import image.CloseableImage
import svga.memory.DefaultCacheTrimStrategy
import svga.memory.DefaultMemoryCacheParamsSupplier
import svga.memory.MemoryCache
import app.svga.remote.BitmapLoader
import app.svga.remote.DefaultBitmapLoader
import app.svga.remote.StreamFetcher
import app.svga3.SvgaDiskCacheConfig
import app.svga3.SvgaLog
import com.opensource.svgaplayer.datasource.SourceUriType
import common.ref.CloseableReference
import java.io.File
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

class SVGAManager {

    companion object {

        /**
         * Starts one request through a chain from createProducerSequence and hands the caller a
         * data source that the chain's consumer fills.
         */
        fun startRequest(
            producerSequence: MemoryCacheFetchProducer,
            svgaRequest: SvgaRequest,
            requestListener: RequestChain
        ): SvgaDataSource<CloseableReference<CloseableImage>> {
            val producerContext = ProducerContext(
                svgaRequest,
                requestIdCounter.getAndIncrement().toString(),
                requestListener
            )

            val dataSource = SvgaDataSource<CloseableReference<CloseableImage>>()

            // The producer is set before produceResults starts, so it is in place for any callback
            // made during that call.
            dataSource.producer = producerSequence

            val consumer = SvgaProducerConsumer(dataSource)

            producerSequence.produceResults(consumer, producerContext)

            return dataSource
        }

        // Chains source fetch -> unzip cache -> memory cache for the request's source type
        fun createProducerSequence(request: SvgaRequest): MemoryCacheFetchProducer {
            SvgaLog.logDebug("Manager", "getProducerSequence, request.uriType:${request.uriType}")
            when (request.uriType) {
                SourceUriType.SOURCE_TYPE_NETWORK -> {
                    // Lookups run memory cache, then unzip cache, then disk read, then remote
                    // fetch, and the disk read and the remote fetch share this one disk cache
                    // instance.
                    val diskFileCache = diskCache.value

                    val remoteFetchProducer = RemoteFetchProducer(
                        diskFileCache,
                        svgaExecutors.ioExecutor,
                        svgaExecutors.uiExecutor,
                        fetcher = fetcher.value,
                    )

                    val diskCacheReadProducer = DiskCacheReadProducer(
                        diskCache = diskFileCache,
                        nextProducer = remoteFetchProducer,
                        uiExecutors = svgaExecutors.uiExecutor
                    )

                    val unzipCacheProducer = UnZipCacheProducer(
                        diskCacheReadProducer,
                        unZipCache = unzipFileCache
                    )

                    return MemoryCacheFetchProducer(
                        unzipCacheProducer,
                        memoryCache = memoryCache
                    )
                }

                // Assets skip the disk and remote steps and go straight from the asset fetch into
                // the unzip cache.
                SourceUriType.SOURCE_TYPE_LOCAL_ASSET -> {
                    val assetFetcherProducer = AssetFetcherProducer()

                    val unzipCacheProducer = UnZipCacheProducer(
                        assetFetcherProducer,
                        unZipCache = unzipFileCache
                    )

                    return MemoryCacheFetchProducer(
                        unzipCacheProducer,
                        memoryCache = memoryCache,
                    )
                }

                // Local files are handled like assets: there is no disk-cache read, only the unzip
                // cache and the memory cache above the file fetch.
                SourceUriType.SOURCE_TYPE_LOCAL_FILE -> {
                    val localFileFetchProducer = LocalFileFetchProducer()

                    val unzipCacheProducer = UnZipCacheProducer(
                        localFileFetchProducer,
                        unZipCache = unzipFileCache
                    )

                    return MemoryCacheFetchProducer(
                        unzipCacheProducer,
                        memoryCache = memoryCache
                    )
                }

                else -> throw UnsupportedOperationException("unsupported sourceType: ${request}.sourceUriType")
            }
        }

        private val requestIdCounter = AtomicLong(0)

        /**
         * The configured listener, if there is one, is added first, and the ProducerEventLogger is
         * always appended after it.
         */
        val globalListener: Lazy<RequestChain> = lazy {
            RequestChain().apply {
                val listener = config.listener

                if (listener != null) {
                    listeners.add(listener)
                }
                listeners.add(ProducerEventLogger())

            }
        }

        val svgaExecutors: SVGAExecutors by lazy {
            SVGAExecutors(config.executorsSupplier)
        }

        internal val fetcher: Lazy<StreamFetcher> = lazy {
            // When no fetcher supplier is configured, a default remote fetcher is created instead.
            config.fetcherSupplier?.get() ?: app.svga.remote.RemoteFetchProducer()
        }

        internal val imageFetch: Lazy<BitmapLoader> = lazy {
            config.imageFetcher ?: DefaultBitmapLoader()
        }

        /**
         * Stays null when the config supplies no parser proxy.
         */
        val parserProxy: Lazy<SvgaEntityProvider?> = lazy {
            config.parserProxySupplier?.get()
        }

        val parser: Lazy<SVGAParser> = lazy {
            SVGAParser(sContext)
        }

        private val diskCache: Lazy<FileCacheConfig> = lazy {
            val fileCache = config.fileCacheSupplier?.get()
                ?: run {
                    // The configured effect falls back to a default SvgaDiskCacheConfig when
                    // absent.
                    val diskCacheParams = config.diskCacheParamsSupplier
                    // Without a configured file cache the disk cache parameters must provide a path
                    val diskCache = DiskLruCache(
                        dir = diskCacheParams?.path!!,
                        strategy = diskCacheParams?.effect ?: SvgaDiskCacheConfig(),
                    )

                    DefaultFileCache(diskCache)
                }

            // Reading this value also forces svgaExecutors to be created, because of its
            // ioExecutor.
            FileCacheConfig(fileCache, svgaExecutors.ioExecutor)
        }

        /**
         * One unzip cache is shared by all three source-type chains. The default cache lives under
         * the app cache directory in "/svga-unzip/".
         */
        val unzipFileCache: KeyedFileCache by lazy {
            config.unzipCacheSupplier?.get() ?: let {
                val diskFileCache = DiskLruCache(
                    dir = File(
                        PathUtil.join(
                            sContext.cacheDir?.absolutePath,
                            "/svga-unzip/"
                        )
                    ),
                    strategy = object : CacheStats {
                        // 32L * 1024L * 1024L gives 33,554,432 bytes.
                        override val size: Long
                            get() = 32L * 1024L * 1024L // 32M

                        // Ten days in milliseconds is 864,000,000.
                        override val lastModified: Long
                            get() = TimeUnit.DAYS.toMillis(10) // 10days
                    }
                )

                DiskLruCacheAdapter(diskFileCache)
            }
        }

        /**
         * Entries are weighed by MemoryCacheWeigher, so a value that is not a CloseableImage fails
         * on weighing. The config's trim strategy and params are used when set, and the defaults
         * otherwise.
         */
        val memoryCache: MemoryCache<SvgaMemoryCacheKey, CloseableImage> by
            lazy {
                MemoryCache(
                    MemoryCacheWeigher(),
                    config.cacheTrimStrategySupplier?.get()
                        ?: DefaultCacheTrimStrategy(),
                    config.memoryCacheParamsSupplier
                        ?: DefaultMemoryCacheParamsSupplier()
                )
            }

        val designDpi: Lazy<Float> = lazy {
            // Screen width over design width, for example 1080 / 750 = 1.44. A designWidthPx of 0
            // gives Infinity through float division.
            ScreenUtil.getScreenWidth() / config.designWidthPx.toFloat()
        }

        val debugger: Lazy<CacheDebugLogger?> = lazy {
            // The logger exists only when the config is debuggable, and is null otherwise.
            if (config.debuggable) CacheDebugLogger() else null
        }

        var debugEnabled: Boolean = false

        /**
         * Told when the memory check cleared cached entries.
         */
        var cacheClearListener: CacheClearListener? = null

        /**
         * Read by nearly every lazy member above, so it must be assigned before the first request
         * or manager access.
         */
        internal lateinit var config: SvgaConfig

        /**
         * Needed by the parser and by the default unzip cache path, both of which read it on first
         * use.
         */
        internal lateinit var sContext: Context
    }
}
