/*
 * Serves a decoded image from the in-memory cache when a live reference is stored under the
 * request's key. Otherwise it hands the request to UnZipCacheProducer. On a miss, the downstream
 * consumer is wrapped in MemoryCacheFetchConsumer, which is given this producer and the key. A hit
 * completes synchronously, and the listener is told this was the final producer.
 */
package com.opensource.svgaplayer.producer

import image.CloseableImage
import common.ref.CloseableReference
import com.opensource.svgaplayer.control.SvgaMemoryCacheKey
import svga.memory.MemoryCache

class MemoryCacheFetchProducer(
    private val inputProducer: UnZipCacheProducer,
    val memoryCache: MemoryCache<SvgaMemoryCacheKey, CloseableImage>
) : DataProducer<CloseableReference<CloseableImage>> {
    override fun produceResults(
        consumer: DataConsumer<CloseableReference<CloseableImage>>,
        context: ProducerContext
    ) {
        val producerListener = context.producerListener
        val requestId = context.mId
        producerListener.onProducerStart(
            requestId = requestId,
            producerName = "SVGAMemoryCacheFetchProducer",
        )
        val memoryCacheKey = context.cacheKey.value
        val cachedResult = memoryCache.get(memoryCacheKey)
        // An entry whose reference is already closed counts as a miss, so it is produced again
        // rather than handed out.
        val responseProducerFinal = cachedResult?.isOpen == true
        if (responseProducerFinal) {
            producerListener.onProducerFinishWithSuccess(
                requestId = requestId,
                producerName = "SVGAMemoryCacheFetchProducer",
            )
            producerListener.onUltimateProducerReached(
                requestId = requestId,
                producerName = "SVGAMemoryCacheFetchProducer",
                successful = true,
            )
            consumer.onProgressUpdate(100)
            consumer.onNewResult(cachedResult)
            // The reference returned by get is closed right after delivery, so the consumer must
            // finish with it, or hold its own reference, within onNewResult.
            cachedResult.close()
        } else {
            val memCacheConsumer = MemoryCacheFetchConsumer(
                consumer = consumer,
                context = context,
                cache = this,
                cacheKey = memoryCacheKey,
            )
            inputProducer.produceResults(memCacheConsumer, context)
        }
    }

    /**
     * Closing only forwards to the next producer; the cache contents are left untouched.
     */
    override fun close() {
        inputProducer.close()
    }
}
