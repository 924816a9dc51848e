/*
 * Builds an SVGA dynamic entity that draws one label twice: a gradient-filled layer under "lvtag"
 * and a solid-colour layer under "lvtagshadow". The three colour arguments are resource ids,
 * resolved on each get call.
 */
package app.svga.text

import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint
import com.lanlatix.frame.util.ScreenUtil
import com.opensource.svgaplayer.SVGADynamicEntity
import resource.ResourceUtils
import svga.cache.Supplier

class LevelTagFactory(val label: String, val startColor: Int, val endColor: Int, val textColor: Int):
    Supplier<SVGADynamicEntity> {
    override fun get(): SVGADynamicEntity {
        val cache = SVGADynamicEntity()
        val textPaint = TextPaint()
        // Labels of 7 or more characters shrink from 8sp to 6sp; for example, length 6 gets 8sp
        // and length 7 gets 6sp.
        textPaint.textSize = (if (label.length < 7) ScreenUtil.spToPx(8f) else ScreenUtil.spToPx(6f)).toFloat()
        textPaint.isFakeBoldText = true
        val startColor = ResourceUtils.getColor(startColor)
        val endColor = ResourceUtils.getColor(endColor)
        // The gradient runs vertically from y 0 to y textSize, and CLAMP extends the end colours
        // beyond it.
        textPaint.shader = LinearGradient(0f, 0f, 0f, textPaint.textSize, intArrayOf(startColor, endColor), null, Shader.TileMode.CLAMP)
        textPaint.textAlign = Paint.Align.CENTER

        // Same size, bold and centring as the first paint, but with a solid textColor.
        val textShadowPaint = TextPaint()
        textShadowPaint.textSize = (if (label.length < 7) ScreenUtil.spToPx(8f) else ScreenUtil.spToPx(6f)).toFloat()
        textShadowPaint.isFakeBoldText = true
        val textColor = ResourceUtils.getColor(textColor)
        textShadowPaint.color = textColor
        textShadowPaint.textAlign = Paint.Align.CENTER

        cache.setDynamicText(label, textPaint, "lvtag")
        cache.setDynamicText(label, textShadowPaint, "lvtagshadow")
        return cache
    }
}
