/*
 * Runs on whatever thread it is posted to, logging the label only when SVGA debugging is on, then
 * passing the error to the callback if one is set.
 */
package com.opensource.svgaplayer

import android.util.Log
import app.svga3.SvgaDebugFlag

class ParseErrorTask(
    @JvmField val callback: SVGAParser.ParseCompletion?,
    @JvmField val label: String,
    @JvmField val error: Throwable
) : Runnable {
    override fun run() {
        if (SvgaDebugFlag.enabled) {
            Log.e("[SVGA]SVGAParser", "================ $label parser error ================")
        }
        callback?.onError(error)
    }
}
