/*
 * Runnable that loads an SVGA animation from a URL through the static SVGAParser.loadFromUrl,
 * passing the key, callback and mode with no mask.
 */
package com.opensource.svgaplayer

import java.net.URL

class ParseUrlTask(
        val parser: SVGAParser,
        val url:URL,
        val cacheKey:String,
        val callback: WeakViewParseCallback,
        val mode: Int,
): Runnable {
    override fun run() {
        SVGAParser.loadFromUrl(
            url = url.toString(),
            cacheKey = cacheKey ,
            callback = callback,
            mask = null,
            mode = mode)
    }

}
