/*
 * Receives the raw SVGA input stream and starts decoding it with the shared parser. It passes a
 * ParseCallback that delivers the decoded image to the wrapped consumer. A stream that reports no
 * available bytes fails at once instead of being decoded. Failure, progress and cancellation from
 * upstream pass through the base class.
 */
package com.opensource.svgaplayer.producer

import com.opensource.svgaplayer.control.SVGAManager
import image.CloseableImage
import common.ref.CloseableReference
import java.io.InputStream

internal class SvgaParseConsumer(
    consumer: DataConsumer<CloseableReference<CloseableImage>>,
    private val producerContext: ProducerContext,
    private val requestId: String
) : BaseDelegatingConsumer<InputStream, CloseableReference<CloseableImage>>(consumer) {

    override fun onNewResult(newResult: InputStream) {
        producerContext.let { context ->
            context.producerListener.let { listener ->
                producerContext.mId.let { id ->
                    listener.onProducerStart(id, "SvgaParserProducer")

                    val stream = newResult
                    // available() only estimates the bytes readable without blocking, so a result
                    // of 0 fails the request here even if more data might follow.
                    if (stream.available() > 0) {
                        val parser = SVGAManager.parser
                        val svgaRequest = context.svgaRequest
                        parser.value.decodeFromInputStream(
                            svgaRequest.uri.toString(),
                            stream,
                            requestId,
                            ParseCallback(listener, producerContext, this),
                            true,
                            svgaRequest.loadCount
                        )
                    } else {
                        // The empty-stream failure is reported to both the listener and the
                        // wrapped consumer, matching the error path in ParseCallback.
                        val ex = IllegalStateException("SvgaParserProducer : stream is empty")
                        listener.onProducerFinishWithFailure(id, "SvgaParserProducer", ex)
                        consumer.onFailure(ex)
                    }
                }
            }
        }
    }
}
