package com.opensource.svgaplayer.producer

import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.opensource.svgaplayer.control.RequestListener
import image.CloseableImage
import refrence.CloseableReference

internal class CacheHitParseCallback(
    private val listener: RequestListener,
    private val context: ProducerContext,
    private val consumer: DataConsumer<CloseableReference<CloseableImage>>
) : SVGAParser.S5sSss5Ss5_2 {

    override fun sss55SSsS5(svgaEntity: SVGAVideoEntity) {
        val closeableImage = CloseableImage(svgaEntity)
        // The reference is closed in finally after delivery, so a consumer that keeps the image
        // must take its own reference during onNewResult.
        val ref = CloseableReference.of(closeableImage)
        try {
            val id = context.mId
            listener.onRequestEvent(id, "SvgaParserProducer", "hit unzip cache")
            listener.onProducerFinish(id, "SvgaParserProducer")
            listener.onRequestSuccess(id, "SvgaParserProducer", true)
            // Progress is set to 100 before the result, so listeners see completion even if
            // delivery throws.
            consumer.onProgressUpdate(100)

            consumer.onNewResult(ref)
        } finally {
            ref.close()
        }
    }

    override fun onError(e: Throwable?) {
        val id = context.mId
        listener.onRequestEvent(id, "SvgaParserProducer", "onDecode failed")
        // The parser's error may be null; the message then reads "null" and the cause is absent.
        val ex = IllegalStateException("svga parse failed : ${e?.message}", e)
        listener.onRequestFailure(id, "SvgaParserProducer", ex)
        consumer.onFailure(ex)
    }
}
