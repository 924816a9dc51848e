package dimen

import android.content.Context
import android.util.TypedValue

/** Dimension conversions against a context's display metrics. */
object DimenUtils {

    /** [dp] density-independent pixels in whole pixels on [context]'s display, rounded. */
    fun dp2px(dp: Int, context: Context): Int =
        (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics) + 0.5f).toInt()
}
