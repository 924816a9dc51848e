/*
 * Builds and hands out a SvgaDraweeController2 bound to one SVGA request. A caller sets config,
 * imageRequest, imageRequestSupplier and the scaled size, then calls obtainController. That call
 * stamps the request, derives a memory cache key, picks an entity fetcher or a failing supplier,
 * and rebinds the controller's fields. Ids come from one counter shared by all instances.
 */
package com.opensource.svgaplayer.control

import java.util.concurrent.atomic.AtomicLong

import svga.cache.Supplier
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.datasource.FailedDataSourceSupplier
import util.debug.DebugLog

class SvgaDraweeController {
    /**
     * Device size divided by the design dpi, later copied into the request's loadCount.
     */
    private var scaledSize: Int = 0
    /**
     * When set, obtainController reuses this controller instead of creating a new one.
     */
    internal var recycledController: SvgaDraweeController2? = null

    internal var config: SvgaControllerListener? = null

    internal var imageRequest: SvgaRequest? = null

    internal var imageRequestSupplier: Supplier<SVGADynamicEntity>? = null

    companion object {
        /**
         * Shared by every instance, so each obtained controller gets a distinct id, starting at 0.
         */
        private val nextControllerId = AtomicLong()
    }

    fun setScaledSize(deviceSize: Int) {
        // For example, deviceSize 1080 with designDpi 2 gives 540; toInt truncates any fraction.
        scaledSize = (deviceSize / SVGAManager.designDpi.value.toFloat()).toInt()
    }

    /**
     * Reuses the recycled controller if there is one and binds it to the current request.
     */
    fun obtainController(width: Int): SvgaDraweeController2 {
        // A fresh controller starts initialized, so the release-queue unregister below skips it.
        val controller = this.recycledController ?: SvgaDraweeController2().apply {
            initialized = true
        }
        val controllerId = nextControllerId.getAndIncrement().toString()
        imageRequest?.contextId = width
        imageRequest?.loadCount = scaledSize
        // The key pairs the request URI text with contextId, which now holds the width; it is null
        // without a request.
        val cacheKey = imageRequest?.let {
            SvgaMemoryCacheKey(it.uri.toString(), it.contextId)
        }
        val dataSourceSupplier = imageRequest.let {
            if (it != null) {
                SvgaEntityFetcher(
                        controller = controller,
                        svgaRequest = it,
                        entityId = controllerId
                )
            } else {
                // With no request, the supplier reports a NullPointerException instead of throwing
                // here.
                FailedDataSourceSupplier(
                        NullPointerException("No svga request was specified!")
                )
            }
        }

        DebugLog.log("SVGADraweeController", "init, id:$controllerId, cacheKey:$cacheKey")

        // A reused controller not marked initialized is taken off the release queue before it is
        // rebound.
        if (!controller.initialized) {
            SvgaDraweeController2.releaseQueue.unregister(controller)
        }
        controller.initialized = false
        controller.releaseFetch2()
        controller.controllerId = controllerId
        controller.cacheKey = cacheKey
        controller.dataSourceSupplier = dataSourceSupplier
        controller.initialized = false
        controller.listener = config
        synchronized(controller) {
        }
        controller.videoItemSupplier = this.imageRequestSupplier
        return controller
    }
}
