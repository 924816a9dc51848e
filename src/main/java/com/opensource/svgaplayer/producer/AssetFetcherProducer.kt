/*
 * Opens a bundled Android asset named by the request URI's path and passes the open stream to the
 * consumer. It reports start, finish and final status to the request's listener. The asset manager
 * comes from the context held in SVGAManager, so that context must be set before a request runs.
 * Any exception goes to the listener as a failure and ends in onFailure.
 */
package com.opensource.svgaplayer.producer

import com.opensource.svgaplayer.control.SVGAManager
import com.opensource.svgaplayer.control.SvgaRequest as SvgaImageRequest
import java.io.InputStream

class AssetFetcherProducer : DataProducer<InputStream> {
    override fun produceResults(consumer: DataConsumer<InputStream>, context: ProducerContext) {
        val producerListener = context.producerListener
        val requestId = context.mId
        producerListener.onProducerStart(
            requestId = requestId,
            producerName = "AssetFetcherProducer",
        )
        val svgaImageRequest: SvgaImageRequest = context.svgaRequest
        try {
            val assetManager = SVGAManager.sContext.assets
            // Drops the leading slash to get an asset-relative name, e.g. path "/anim/gift.svga"
            // gives "anim/gift.svga"; a null path throws here and takes the failure branch.
            val assetFileName = svgaImageRequest.uri.path!!.substring(1)
            val open = assetManager.open(assetFileName)
            producerListener.onProducerFinishWithSuccess(
                requestId = requestId,
                producerName = "AssetFetcherProducer",
            )
            producerListener.onUltimateProducerReached(
                requestId = requestId,
                producerName = "AssetFetcherProducer",
                successful = true,
            )
            consumer.onProgressUpdate(100)
            consumer.onNewResult(open)
        } catch (throwable: Exception) {
            producerListener.onProducerFinishWithFailure(
                requestId = requestId,
                producerName = "AssetFetcherProducer",
                t = throwable,
            )
            producerListener.onUltimateProducerReached(
                requestId = requestId,
                producerName = "AssetFetcherProducer",
                successful = false,
            )
            consumer.onFailure(throwable)
        }
    }

    /**
     * No state is held between calls, so there is nothing to cancel or release.
     */
    override fun close() {
        // DO NOTHING
    }
}
