package com.opensource.svgaplayer.producer

import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.opensource.svgaplayer.control.RequestListener
import image.CloseableImage
import refrence.CloseableReference

internal class ParseCallback(
    private val listener: RequestListener,
    private val context: ProducerContext,
    private val consumer: SvgaParseConsumer
) : SVGAParser.S5sSss5Ss5_2 {

    override fun sss55SSsS5(svgaEntity: SVGAVideoEntity) {
        val id = context.mId
        listener.onRequestEvent(id, "SvgaParserProducer", "onDecode")
        val closeableImage = CloseableImage(svgaEntity)
        val ref = CloseableReference.of(closeableImage)
        try {
            listener.onRequestPrepare(id, "SvgaParserProducer")
            listener.onProducerFinish(id, "SvgaParserProducer")
            // Delivery skips this consumer and goes straight to its downstream consumer, since the
            // parsed image is already the final output.
            consumer.consumer.onNewResult(ref)
            ref.close()
        } finally {
            // Closing again in finally covers the case where delivery throws before the first
            // close.
            ref.close()
        }
    }

    override fun onError(e: Throwable?) {
        val id = context.mId
        listener.onRequestEvent(id, "SvgaParserProducer", "onDecode failed")
        val ex = IllegalStateException("svga parse failed : ${e?.message}", e)
        listener.onRequestFailure(id, "SvgaParserProducer", ex)
        consumer.onFailure(ex)
    }
}
