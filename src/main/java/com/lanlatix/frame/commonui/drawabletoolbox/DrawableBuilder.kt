package com.lanlatix.frame.commonui.drawabletoolbox

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

/**
 * Builds a GradientDrawable from properties, set directly or through the chained setters.
 */
class DrawableBuilder {

    val properties = DrawableProperties()

    fun rectangle(): DrawableBuilder = apply { properties.shape = GradientDrawable.RECTANGLE }

    fun setOval(): DrawableBuilder = apply { properties.shape = GradientDrawable.OVAL }

    fun solidColor(color: Int): DrawableBuilder = apply { properties.solidColor = color }

    fun cornerRadius(radius: Int): DrawableBuilder = apply { properties.cornerRadius = radius }

    fun cornerRadiusPx(radius: Int): DrawableBuilder = cornerRadius(radius)

    fun build(): Drawable {
        return GradientDrawable().apply {
            shape = properties.shape
            setColor(properties.solidColor)
            if (properties.shape == GradientDrawable.RECTANGLE) {
                cornerRadius = properties.cornerRadius.toFloat()
            }
            if (properties.width >= 0 || properties.height >= 0) {
                setSize(properties.width, properties.height)
            }
        }
    }
}
