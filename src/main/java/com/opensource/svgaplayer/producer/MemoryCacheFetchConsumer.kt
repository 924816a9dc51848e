/*
 * Sits between a producer and a downstream consumer, storing each new image reference in the
 * producer's memory cache before forwarding it. The base class holds the downstream consumer, and
 * only onNewResult is overridden here. Progress 100 and the listener's consumer-finish and
 * producer-success events are sent before the result goes downstream.
 */
package com.opensource.svgaplayer.producer

import com.opensource.svgaplayer.control.MemoryChecker
import com.opensource.svgaplayer.control.SvgaMemoryCacheKey
import common.ref.CloseableReference
import image.CloseableImage

class MemoryCacheFetchConsumer(consumer: DataConsumer<CloseableReference<CloseableImage>>,
                               private val context: ProducerContext,
                               private val cache: MemoryCacheFetchProducer,
                               private val cacheKey: SvgaMemoryCacheKey?) :
        BaseDelegatingConsumer<CloseableReference<CloseableImage>, CloseableReference<CloseableImage>>(consumer) {

    override fun onNewResult(newResult: CloseableReference<CloseableImage>) {
        val resultRef = newResult
        val listener = context.producerListener
        listener.onConsumerStart(context.mId, PRODUCER_NAME)
        // cacheKey must be non-null at this point, or this line throws; the current MemoryChecker
        // cache-state value is passed along with the reference.
        val cacheResultRef = cache.memoryCache.cache(cacheKey!!,
                resultRef,
                MemoryChecker.cacheStateObserver.value)
        // When the cache returns a reference, that one goes downstream; when it returns null, the
        // incoming reference does.
        val finalRef = cacheResultRef ?: resultRef
        consumer.onProgressUpdate(100)
        listener.onConsumerFinish(context.mId, PRODUCER_NAME)
        listener.onProducerFinishWithSuccess(context.mId, PRODUCER_NAME)
        consumer.onNewResult(finalRef)
    }

    companion object {
        private const val PRODUCER_NAME = "SVGAMemoryCacheFetchProducer"
    }
}
