/*
 * Handles parse completion when the entity was decoded from the unzip cache. It wraps the entity
 * in a closeable reference and reports the cache hit and finish to the listener. It then sets
 * progress to 100 and hands the reference to the consumer. On error it wraps the cause in an
 * IllegalStateException, reports it to the listener and fails the consumer.
 */
package com.opensource.svgaplayer.producer

import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.opensource.svgaplayer.control.RequestListener
import image.CloseableImage
import common.ref.CloseableReference

internal class CacheHitParseCallback(
    private val listener: RequestListener,
    private val context: ProducerContext,
    private val consumer: DataConsumer<CloseableReference<CloseableImage>>
) : SVGAParser.ParseCompletion {

    override fun onComplete(svgaEntity: SVGAVideoEntity) {
        val closeableImage = CloseableImage(svgaEntity)
        val ref = CloseableReference.of(closeableImage)
        try {
            val id = context.mId
            listener.onProducerEvent(id, "SvgaParserProducer", "hit unzip cache")
            listener.onConsumerFinish(id, "SvgaParserProducer")
            listener.onUltimateProducerReached(id, "SvgaParserProducer", true)
            consumer.onProgressUpdate(100)

            consumer.onNewResult(ref)
        } finally {
            // Released in finally, so the reference created here is closed even when a listener or
            // consumer call throws.
            ref.close()
        }
    }

    override fun onError(e: Throwable?) {
        val id = context.mId
        listener.onProducerEvent(id, "SvgaParserProducer", "onDecode failed")
        val ex = IllegalStateException("svga parse failed : ${e?.message}", e)
        listener.onProducerFinishWithFailure(id, "SvgaParserProducer", ex)
        consumer.onFailure(ex)
    }
}
