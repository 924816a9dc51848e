/*
 * Wraps one prepared SVGADynamicEntity as a Supplier that returns that same instance on every get.
 */
package com.lanlatix.weparty.medal.view

import com.opensource.svgaplayer.SVGADynamicEntity
import svga.cache.Supplier

class SvgaEntityHolder(private val entity: SVGADynamicEntity) : Supplier<SVGADynamicEntity> {
    override fun get(): SVGADynamicEntity {
        return entity
    }
}
