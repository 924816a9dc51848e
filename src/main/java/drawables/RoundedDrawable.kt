package drawables

import android.graphics.drawable.Drawable
import com.facebook.drawee.drawable.RoundedCornersDrawable

/**
 * [drawable] drawn with rounded corners of [radius] px and a border of [borderWidth] px (Fresco's
 * RoundedCornersDrawable).
 */
class RoundedDrawable(drawable: Drawable, radius: Int, borderWidth: Int) : RoundedCornersDrawable(drawable) {
    init {
        setRadius(radius.toFloat())
        if (borderWidth > 0) setBorder(0, borderWidth.toFloat())
    }
}
