/*
 * Supplies the data source for one SVGA request. get() builds a producer sequence through
 * SVGAManager, creates a new RequestChain carrying the global listener, and records that chain on
 * the controller before starting the request. Any Exception thrown during this setup is returned
 * as a SimpleDataSource that has already failed, so callers get a data source rather than a thrown
 * exception.
 */
package com.opensource.svgaplayer.control

import svga.cache.Supplier
import com.opensource.svgaplayer.datasource.DataSource
import com.opensource.svgaplayer.datasource.SimpleDataSource
import app.svga3.SvgaLog
import common.ref.CloseableReference
import image.CloseableImage

class SvgaEntityFetcher(private val controller: SvgaDraweeController2
                        , private val svgaRequest: SvgaRequest
                        , private val entityId: String) : Supplier<DataSource<CloseableReference<CloseableImage>>> {
    override fun get(): DataSource<CloseableReference<CloseableImage>> {
        SvgaLog.logDebug("Manager", "fetchEntity, svgaRequest:$svgaRequest, id:$entityId")
        try {
            val producer = SVGAManager.createProducerSequence(svgaRequest)
            val requestChains = RequestChain()
            requestChains.addListener(SVGAManager.globalListener.value)
            // The chain is stored on the controller before startRequest runs, so it is already set
            // while the request starts.
            controller.mRequestChainIdentity = requestChains
            return SVGAManager.startRequest(producer, svgaRequest, requestChains)
        } catch (e: Exception) {
            // Any failure while building the request yields an already failed data source
            return SimpleDataSource<CloseableReference<CloseableImage>>().apply {
                setFailure(e)
            }
        }
    }
}
