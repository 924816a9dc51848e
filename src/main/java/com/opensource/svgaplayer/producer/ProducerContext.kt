/*
 * Carries one request's SVGA request, id and listener through the producer chain, along with a
 * cache key read through cacheKey.value.
 */
package com.opensource.svgaplayer.producer

import com.opensource.svgaplayer.control.RequestListener
import com.opensource.svgaplayer.control.SvgaRequest

data class ProducerContext(
    val svgaRequest: SvgaRequest,
    val mId: String,
    val producerListener: RequestListener
) {
    val cacheKey = lazy(ProducerContextCacheKey(this))
}
