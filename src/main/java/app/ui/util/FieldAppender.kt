package app.ui.util

/**
 * Placement arithmetic the drawables share.
 */
object FieldAppender {

    /**
     * Offset that places content of [size] px inside [available] px at [fraction] of the free
     * space (0.5 centres it), rounded to a whole pixel by adding [rounding] before truncating, as
     * ImageView does for CENTER: 100 px space, 30 px content, 0.5, 0.5 gives 35.
     */
    @JvmStatic
    fun computeOffset(available: Float, size: Float, fraction: Float, rounding: Float): Float {
        return ((available - size) * fraction + rounding).toInt().toFloat()
    }
}
