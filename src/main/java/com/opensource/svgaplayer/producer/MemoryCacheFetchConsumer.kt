package com.opensource.svgaplayer.producer

import com.opensource.svgaplayer.control.MemoryChecker
import com.opensource.svgaplayer.control.SvgaMemoryCacheKey
import ref.CloseableReference

class MemoryCacheFetchConsumer(consumer: DataConsumer<Any?>?,
                               private val context: ProducerContext,
                               private val cache: MemoryCacheFetchProducer,
                               private val cacheKey: SvgaMemoryCacheKey?) :
        BaseDelegatingConsumer<Any?>(consumer) {

    override fun onNewResult(newResult: Any?) {
        // Throws ClassCastException unless the result is a CloseableReference.
        val resultRef = newResult as CloseableReference<*>
        val listener = context.producerListener
        listener.onProducerRequested(context.mId, PRODUCER_NAME)
        val cacheResultRef = cache.memoryCache.cache(cacheKey!!,
                resultRef,
                MemoryChecker.cacheStateObserver)
        // If the cache returns a reference, that one is passed on in place of the incoming one.
        val finalRef = cacheResultRef ?: resultRef
        consumer.onProgressUpdate(100)
        listener.onProducerFinish(context.mId, PRODUCER_NAME)
        listener.onProducerSuccess(context.mId, PRODUCER_NAME)
        consumer.onNewResult(finalRef)
    }

    companion object {
        private const val PRODUCER_NAME = "SVGAMemoryCacheFetchProducer"
    }
}
