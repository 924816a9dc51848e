package com.opensource.svgaplayer

import com.opensource.svgaplayer.control.SVGAManager

/**
 * Parses an SVGA file from the app's assets on the executor that runs it; the parser reports to
 * the callback. The asset name is also the cache key. size is the size the caller shows it at.
 */
class ParseAssetTask(
    val assetName: String,
    val parser: SVGAParser,
    val callback: SVGAParser.ParseCompletion,
    val size: Int,
) : Runnable {
    override fun run() {
        val input = try {
            SVGAManager.sContext.assets.open(assetName)
        } catch (e: Exception) {
            callback.onError(e)
            return
        }
        parser.decodeFromInputStream(assetName, input, assetName, callback, closeInputStream = true)
    }
}
