package com.lanlatix.frame.effect.view.helper

import android.text.TextPaint
import app.effect.dynamic.DynamicAnimSource
import com.opensource.svgaplayer.SVGADynamicEntity
import svga.cache.Supplier

/**
 * Builds the SVGA dynamic entity from the source's images and texts, keyed by their slot names.
 */
internal class ViewBindings2(private val source: DynamicAnimSource) : Supplier<SVGADynamicEntity> {
    override fun get(): SVGADynamicEntity {
        val entity = SVGADynamicEntity()
        source.provideImages { map ->
            map.forEach { (key, image) ->
                image.bitmapSupplier()?.let { entity.setDynamicImage(it, key) }
            }
        }
        source.provideTexts { map ->
            map.forEach { (key, text) ->
                val paint = TextPaint().apply {
                    isAntiAlias = true
                    textSize = text.fontSizePx.toFloat()
                    isFakeBoldText = text.fontBold
                    textAlign = text.textAlignment
                    text.colorInt?.let { color = it }
                }
                entity.setDynamicText(text.text, paint, key)
            }
        }
        return entity
    }
}
