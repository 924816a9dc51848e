package drawables

import android.graphics.drawable.Drawable
import com.facebook.drawee.drawable.ForwardingDrawable

/**
 * The drawable a text image span draws: it shows [placeholder] until the loaded image is put in
 * with [setDrawable] (Fresco's ForwardingDrawable keeps the bounds set on it).
 */
class ViewPostUtils(placeholder: Drawable) : ForwardingDrawable(placeholder) {
    fun setDrawable(drawable: Drawable) {
        setCurrent(drawable)
    }
}
