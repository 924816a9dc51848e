/*
 * Looks up the request's cache key in the disk cache on the cache's I/O executor. The outcome is
 * delivered on the UI executor through DiskCacheReadCallback, which receives this producer, the
 * request context and a DiskCacheResultConsumer wrapping the caller's consumer. Both the read and
 * its continuation are asynchronous, so produceResults returns before any result arrives.
 */
package com.opensource.svgaplayer.producer

import android.util.Log
import app.svga3.SvgaDebugFlag
import com.opensource.svgaplayer.disk.CacheReadTask
import com.opensource.svgaplayer.disk.FileCacheConfig
import com.opensource.svgaplayer.disk.StreamSource
import svga.concurrent.DataFetchFuture
import java.io.InputStream
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

// Reads a cached stream from the disk cache.
internal class DiskCacheReadProducer(
    private val diskCache: FileCacheConfig,
    internal val nextProducer: RemoteFetchProducer,
    private val uiExecutors: Executor,
) : DataProducer<InputStream> {
    /**
     * The same flag goes to every CacheReadTask this instance schedules, so one close() marks all
     * of its reads as cancelled, whether pending or started later.
     */
    private val isCancelled = AtomicBoolean(false)

    override fun produceResults(consumer: DataConsumer<InputStream>, context: ProducerContext) {
        val producerListener = context.producerListener
        producerListener.onProducerStart(
            requestId = context.mId,
            producerName = "DiskCacheReadProducer",
        )
        val memoryCacheKey = context.cacheKey.value

        // Try to read from disk cache
        val readFuture: DataFetchFuture<StreamSource?> = try {
            DataFetchFuture.call(
                CacheReadTask(
                    isCancelled, diskCache, memoryCacheKey, true
                ), diskCache.ioExecutor
            )!!
        } catch (e: Exception) {
            val error = "Failed to schedule disk-cache read for ${memoryCacheKey.mSourceString}"
            if (SvgaDebugFlag.enabled) {
                Log.e("[SVGA]DiskCache", error, e)
            }
            // If scheduling itself throws, a future already failed with that exception is used
            // instead, so the callback below still runs and receives the error.
            DataFetchFuture.forError(e)!!
        }
        val diskCacheResultConsumer = DiskCacheResultConsumer(consumer)
        readFuture.continueWith(
            callback = DiskCacheReadCallback(
                logger = producerListener,
                requestId = context.mId,
                producer = this,
                consumer = diskCacheResultConsumer,
                producerContext = context
            ),
            executor = uiExecutors
        )
    }

    /**
     * The flag is never reset, so this instance stays cancelled for any later request.
     */
    override fun close() {
        isCancelled.set(true)
    }
}
