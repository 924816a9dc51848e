/*
 * Contract for objects that accept an SVGADrawable, or null, pushed to them.
 */
package com.opensource.svgaplayer.control

import com.opensource.svgaplayer.SVGADrawable

interface SvgaDrawableAware {

    fun setSvgaDrawable(drawable: SVGADrawable?)
}
