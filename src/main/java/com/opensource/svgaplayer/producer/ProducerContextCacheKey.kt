/*
 * Builds a memory-cache key from the request's URI string and context id, producing a new key on
 * every call.
 */
package com.opensource.svgaplayer.producer

import com.opensource.svgaplayer.control.SvgaMemoryCacheKey

class ProducerContextCacheKey(
    private val context: ProducerContext
) : Function0<SvgaMemoryCacheKey> {

    override fun invoke(): SvgaMemoryCacheKey {
        val svgaRequest = context.svgaRequest
        return svgaRequest?.let {
            SvgaMemoryCacheKey(it.uri.toString(), it.contextId)
        }!!
    }
}
