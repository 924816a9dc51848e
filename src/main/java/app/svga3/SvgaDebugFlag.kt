/*
 * Copies SVGAManager's debuggable setting once, when the object is first accessed.
 */
package app.svga3

import com.opensource.svgaplayer.control.SVGAManager

internal object SvgaDebugFlag {
    val enabled = SVGAManager.config.debuggable
}
