package com.lanlatix.frame.commonui.drawabletoolbox

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

/**
 * Builds a GradientDrawable from properties, set directly (also through [gradient] or the
 * property shortcuts) or through the chained setters.
 */
class DrawableBuilder {

    val properties = DrawableProperties()

    /** The properties of the drawable being built (the gradient's shape, colors and corners). */
    val gradient: DrawableProperties get() = properties

    var shape: Int by properties::shape
    var topLeftRadius: Int by properties::topLeftRadius
    var topRightRadius: Int by properties::topRightRadius
    var useGradient: Boolean by properties::useGradient
    var type: Int by properties::type
    var startColor: Int by properties::startColor
    var endColor: Int by properties::endColor
    var angle: Int by properties::angle

    fun rectangle(): DrawableBuilder = apply { properties.shape = GradientDrawable.RECTANGLE }

    fun setOval(): DrawableBuilder = apply { properties.shape = GradientDrawable.OVAL }

    fun solidColor(color: Int): DrawableBuilder = apply { properties.solidColor = color }

    fun cornerRadius(radius: Int): DrawableBuilder = apply { properties.cornerRadius = radius }

    fun cornerRadiusPx(radius: Int): DrawableBuilder = cornerRadius(radius)

    /** Fully rounded ends: the radius is clamped to half the shorter side when drawn. */
    fun rounded(): DrawableBuilder = cornerRadius(Int.MAX_VALUE)

    fun build(): Drawable {
        return GradientDrawable().apply {
            shape = properties.shape
            if (properties.useGradient) {
                gradientType = properties.type
                orientation = orientationOf(properties.angle)
                colors = intArrayOf(properties.startColor, properties.endColor)
            } else {
                setColor(properties.solidColor)
            }
            if (properties.shape == GradientDrawable.RECTANGLE) {
                val p = properties
                if (p.topLeftRadius > 0 || p.topRightRadius > 0 || p.bottomRightRadius > 0 || p.bottomLeftRadius > 0) {
                    cornerRadii = floatArrayOf(
                        p.topLeftRadius.toFloat(), p.topLeftRadius.toFloat(),
                        p.topRightRadius.toFloat(), p.topRightRadius.toFloat(),
                        p.bottomRightRadius.toFloat(), p.bottomRightRadius.toFloat(),
                        p.bottomLeftRadius.toFloat(), p.bottomLeftRadius.toFloat()
                    )
                } else {
                    cornerRadius = properties.cornerRadius.toFloat()
                }
            }
            if (properties.width >= 0 || properties.height >= 0) {
                setSize(properties.width, properties.height)
            }
        }
    }

    /** The direction of a linear gradient at [angle] degrees (0 left to right, 90 bottom to top, 270 top to bottom). */
    private fun orientationOf(angle: Int): GradientDrawable.Orientation = when (((angle % 360) + 360) % 360 / 45) {
        1 -> GradientDrawable.Orientation.BL_TR
        2 -> GradientDrawable.Orientation.BOTTOM_TOP
        3 -> GradientDrawable.Orientation.BR_TL
        4 -> GradientDrawable.Orientation.RIGHT_LEFT
        5 -> GradientDrawable.Orientation.TR_BL
        6 -> GradientDrawable.Orientation.TOP_BOTTOM
        7 -> GradientDrawable.Orientation.TL_BR
        else -> GradientDrawable.Orientation.LEFT_RIGHT
    }
}
