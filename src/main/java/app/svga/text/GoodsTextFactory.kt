/*
 * Supplies an SVGA dynamic entity that draws goodsId with the given paint into the "text" slot.
 */
package app.svga.text

import android.text.TextPaint
import com.opensource.svgaplayer.SVGADynamicEntity
import svga.cache.Supplier

class GoodsTextFactory(
    val goodsId: String,
    val textPaint: TextPaint
) :
    Supplier<SVGADynamicEntity> {
    override fun get(): SVGADynamicEntity {
        // Each get call builds a new entity.
        val cache = SVGADynamicEntity()
        cache.setDynamicText(goodsId, textPaint, "text")
        return cache
    }
}
