/*
 * Builds a configured TextPaint for each text entry and registers the text with the dynamic entity
 * under its map key, so the player draws it in place of that layer's content.
 */
package com.lanlatix.frame.effect.view.helper

import android.graphics.Color
import android.graphics.Typeface
import android.text.TextPaint
import app.effect.dynamic.DynamicAnimText
import com.lanlatix.frame.effect.data.SVGAFontWeight
import com.opensource.svgaplayer.SVGADynamicEntity

internal class SetFileTextLambda(
    private val dynamicEntity: SVGADynamicEntity,
): (Map<String, DynamicAnimText>?) -> Unit {
    override fun invoke(map: Map<String, DynamicAnimText>?) {
        if (map.isNullOrEmpty()) return
        for ((type, text) in map) {
            val paint = TextPaint()
            paint.isAntiAlias = true
            paint.textSize = text.fontSizePx.toFloat()
            // colorInt is used when set; otherwise the color string is parsed, and an unparsable
            // value falls back to 0, which is fully transparent.
            val color = text.colorInt ?: try {
                Color.parseColor(text.color)
            } catch (e: Exception) {
                0
            }
            paint.color = color
            paint.textAlign = text.textAlignment
            if (text.fontBold) {
                paint.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            }
            // A missing weight counts as semibold. The weight branch runs after the fontBold
            // check, so it can replace that bold typeface: fontBold with REGULAR ends as normal.
            // SEMIBOLD and unknown weights keep any bold typeface and add fake bold.
            when (text.fontWeight ?: SVGAFontWeight.SEMIBOLD.weight) {
                SVGAFontWeight.REGULAR.weight-> paint.typeface = Typeface.defaultFromStyle(
                    Typeface.NORMAL)
                SVGAFontWeight.MEDIUM.weight-> paint.typeface = Typeface.create(
                    "sans-serif-medium", Typeface.NORMAL)
                SVGAFontWeight.SEMIBOLD.weight-> paint.setFakeBoldText(true)
                SVGAFontWeight.BOLD.weight-> paint.typeface =
                    Typeface.defaultFromStyle(Typeface.BOLD)
                else-> paint.setFakeBoldText(true)
            }

            dynamicEntity.setDynamicText(text.text, paint, type)
        }
    }
}
