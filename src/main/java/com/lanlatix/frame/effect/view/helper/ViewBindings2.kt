package com.lanlatix.frame.effect.view.helper

import app.effect.dynamic.DynamicAnimSource
import com.opensource.svgaplayer.SVGADynamicEntity
import svga.cache.Supplier

/**
 * Builds the SVGA dynamic entity from the source's images and texts, keyed by their slot names
 * (SetFileBitmapLambda, SetFileTextLambda).
 */
internal class ViewBindings2(private val source: DynamicAnimSource) : Supplier<SVGADynamicEntity> {
    override fun get(): SVGADynamicEntity {
        val entity = SVGADynamicEntity()
        source.provideImages(SetFileBitmapLambda(entity))
        source.provideTexts(SetFileTextLambda(entity))
        return entity
    }
}
