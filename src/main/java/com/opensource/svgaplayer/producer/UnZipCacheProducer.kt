/*
 * Produces a decoded SVGA image by first trying the unzip cache and otherwise falling back to the
 * input stream producer. It schedules a DiskCacheLoader for the request's cache key on the IO
 * executor. When that future finishes, a found file leads to decoding by hashed key with
 * CacheHitParseCallback. A missing file instead wraps the consumer in SvgaParseConsumer and asks
 * the input producer for the stream. The cancellation flag is handed to each loader this producer
 * starts and is set by close().
 */
package com.opensource.svgaplayer.producer

import android.util.Log
import svga.cache.DiskCacheLoader
import com.opensource.svgaplayer.control.SVGAManager
import com.opensource.svgaplayer.disk.KeyedFileCache
import com.opensource.svgaplayer.disk.StreamSource
import app.svga3.SvgaDebugFlag
import image.CloseableImage
import common.ref.CloseableReference
import svga.concurrent.DataFetchFuture
import java.io.File
import java.io.InputStream
import java.util.concurrent.atomic.AtomicBoolean

class UnZipCacheProducer(
    val inputProducer: DataProducer<InputStream>,
    val unZipCache: KeyedFileCache
) : DataProducer<CloseableReference<CloseableImage>> {

    private val isCancelled = AtomicBoolean()

    override fun produceResults(
        consumer: DataConsumer<CloseableReference<CloseableImage>>,
        context: ProducerContext
    ) {
        val listener = context.producerListener
        listener.onProducerStart(context.mId, "SvgaParserProducer")
        val cacheKey = context.cacheKey.value
        val ioExecutor = SVGAManager.svgaExecutors.ioExecutor
        var cancellationTask: DataFetchFuture<File?>
        try {
            cancellationTask =
                DataFetchFuture.call(DiskCacheLoader(
                    isCancelled,
                    unZipCache,
                    cacheKey,
                    true
                ), ioExecutor)!!
        } catch (exception: Exception) {

            var message = "Failed to schedule disk-cache read for " + cacheKey.toString()
            if (SvgaDebugFlag.enabled) Log.e(
                "[SVGA]UnZipCache",
                message,
                exception
            )

            // A scheduling failure becomes a faulted future, so the continuation below still runs
            // and chooses between the cache-hit and fallback paths.
            cancellationTask = DataFetchFuture.forError(exception)!!
        }

        cancellationTask.continueWith({ taskx: DataFetchFuture<File?> ->
            val id = unZipCache.hashKey(cacheKey.mSourceString)!!
            val streamSource = taskx.result
            if (streamSource != null) {
                val parser = SVGAManager.parser

                val svgaRequest = context.svgaRequest
                parser.value.decodeFromCacheKey(
                    svgaRequest.uri.toString(),
                    id,
                    CacheHitParseCallback(listener, context, consumer),
                    SVGAManager.parserProxy.value,
                    svgaRequest.loadCount
                )
            } else {
                val producer = SvgaParseConsumer(consumer, context, id)
                inputProducer.produceResults(producer, context)
            }
            return@continueWith null
        }, DataFetchFuture.immediateExecutor)
    }

    override fun close() {
        // The flag is set before the input producer is closed, so any loader holding it sees the
        // cancellation.
        isCancelled.set(true)
        inputProducer.close()
    }
}
