/*
 * Parse completion for entities decoded from a fetched stream. It wraps the entity in a closeable
 * reference, reports decode start and finish to the listener, and delivers the reference to the
 * outer consumer held by the SvgaParseConsumer. Errors become an IllegalStateException, which is
 * reported to the listener and passed to the consumer's failure path.
 */
package com.opensource.svgaplayer.producer

import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.opensource.svgaplayer.control.RequestListener
import image.CloseableImage
import common.ref.CloseableReference

internal class ParseCallback(
    private val listener: RequestListener,
    private val context: ProducerContext,
    private val consumer: SvgaParseConsumer
) : SVGAParser.ParseCompletion {

    override fun onComplete(svgaEntity: SVGAVideoEntity) {
        val id = context.mId
        listener.onProducerEvent(id, "SvgaParserProducer", "onDecode")
        val closeableImage = CloseableImage(svgaEntity)
        val ref = CloseableReference.of(closeableImage)
        try {
            listener.onConsumerStart(id, "SvgaParserProducer")
            listener.onConsumerFinish(id, "SvgaParserProducer")
            // Delivers to the wrapped output consumer directly, because SvgaParseConsumer's own
            // onNewResult expects an InputStream rather than an image.
            consumer.consumer.onNewResult(ref)
            ref.close()
        } finally {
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
