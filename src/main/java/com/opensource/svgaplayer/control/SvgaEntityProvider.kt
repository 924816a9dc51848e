/*
 * Exposes the SVGA video entity that an implementer holds.
 */
package com.opensource.svgaplayer.control

import com.opensource.svgaplayer.SVGAVideoEntity

/*
 * 提供SVGAVideoEntity
 */
interface SvgaEntityProvider {
    val videoEntity: SVGAVideoEntity
}
