package scaling

import android.graphics.Matrix
import android.graphics.Rect
import com.facebook.drawee.drawable.ScalingUtils

/**
 * The app's own image scale types, beside Fresco's.
 */
object ImageScaleType {

    /**
     * A page background: the image covers the view (as centerCrop) but keeps its top edge at the
     * view's top, so a tall background loses its bottom, not its head.
     */
    val BACKGROUND: ScalingUtils.ScaleType = object : ScalingUtils.AbstractScaleType() {
        override fun getTransformImpl(
            outTransform: Matrix,
            parentRect: Rect,
            childWidth: Int,
            childHeight: Int,
            focusX: Float,
            focusY: Float,
            scaleX: Float,
            scaleY: Float,
        ) {
            val scale = maxOf(scaleX, scaleY)
            val dx = parentRect.left + (parentRect.width() - childWidth * scale) * 0.5f
            val dy = parentRect.top.toFloat()
            outTransform.setScale(scale, scale)
            outTransform.postTranslate((dx + 0.5f).toInt().toFloat(), (dy + 0.5f).toInt().toFloat())
        }

        override fun toString(): String = "background"
    }
}
