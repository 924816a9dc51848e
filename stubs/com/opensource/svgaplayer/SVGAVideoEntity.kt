// Stand-in for the SVGAPlayer SDK (com.github.yyued:SVGAPlayer-Android, not served by any registry):
// SVGAVideoEntity holds only what the app reads from a parsed movie.
package com.opensource.svgaplayer

import android.graphics.Bitmap
import app.svga2.SvgaCheckResult
import svga.cache.DoublePoint

class SVGAVideoEntity(
    /** viewBox width (x) and height (y) of the movie. */
    val videoSize: DoublePoint,
    val FPS: Int,
    val frames: Int
) {
    /** Playback volume, 0..1. */
    var volume: Float = 1f

    /** Result of the design check, when the checker ran. */
    var checkResult: SvgaCheckResult? = null

    val imageMap = HashMap<String, Bitmap>()

    fun clear() {
        imageMap.clear()
    }
}
