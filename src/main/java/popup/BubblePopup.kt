package popup

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow

/**
 * A bubble-shaped popup holding [contentView] and pointing at the view it is shown for: a rounded
 * box of [bubbleColor] (with an optional stroke) and, with [showArrow], an arrow of arrowWidth x
 * arrowHeight px towards the anchor. It shows above the anchor ([gravity] Gravity.TOP, 3 in
 * the old constants counts as top too) or below it; with [autoPosition] it goes below when there
 * is no room above. [width] is a pixel size or a ViewGroup.LayoutParams value.
 */
class BubblePopup(private val context: Context, private val width: Int = ViewGroup.LayoutParams.WRAP_CONTENT) {
    var contentView: View? = null
    var dismissOnClickOutside = true
    var showArrow = false
    var arrowWidth = 0
    var arrowHeight = 0
    var arrowOffset = 0
    var bubbleColor = 0xE6181818.toInt()
    var strokeColor = 0
    var showStroke = false
    var strokeWidth = 0
    var cornerRadius = 0
    var autoPosition = false
    var gravity = Gravity.TOP
    var marginOffset = 0
    var paddingLeft = 0
    var paddingTop = 0
    var paddingRight = 0
    var paddingBottom = 0

    private var window: PopupWindow? = null

    fun setContentPadding(horizontal: Int, vertical: Int) {
        paddingLeft = horizontal
        paddingRight = horizontal
        paddingTop = vertical
        paddingBottom = vertical
    }

    val isShowing: Boolean get() = window?.isShowing == true

    fun show(anchor: View) {
        val content = contentView ?: return
        window?.dismiss()
        (content.parent as? ViewGroup)?.removeView(content)
        val above = gravity == Gravity.TOP || gravity == 3
        val frame = FrameLayout(context)
        frame.addView(content)
        frame.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val arrow = if (showArrow) arrowHeight else 0
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        val contentHeight = frame.measuredHeight + paddingTop + paddingBottom + arrow
        val pointDown = if (autoPosition) above && location[1] >= contentHeight + marginOffset else above
        val bubble = BubbleDrawable(pointDown, arrow)
        frame.background = bubble
        frame.setPadding(paddingLeft, paddingTop + if (pointDown) 0 else arrow, paddingRight, paddingBottom + if (pointDown) arrow else 0)
        frame.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val popup = PopupWindow(frame, width, ViewGroup.LayoutParams.WRAP_CONTENT, dismissOnClickOutside)
        popup.setBackgroundDrawable(ColorDrawable(0))
        popup.isOutsideTouchable = dismissOnClickOutside
        window = popup
        val popupWidth = if (width > 0) width else frame.measuredWidth
        val x = (anchor.width - popupWidth) / 2
        val y = if (pointDown) -(anchor.height + frame.measuredHeight + marginOffset) else marginOffset
        popup.showAsDropDown(anchor, x, y)
    }

    fun dismiss() {
        window?.dismiss()
        window = null
    }

    /** The bubble: a rounded box and an arrow at the middle of its bottom (pointDown) or top. */
    private inner class BubbleDrawable(private val pointDown: Boolean, private val arrow: Int) : Drawable() {
        private val fill = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
        private val stroke = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }

        override fun draw(canvas: Canvas) {
            val b = bounds
            val box = RectF(b.left.toFloat(), b.top.toFloat() + if (pointDown) 0 else arrow,
                b.right.toFloat(), b.bottom.toFloat() - if (pointDown) arrow else 0)
            val path = Path()
            val r = cornerRadius.toFloat()
            path.addRoundRect(box, r, r, Path.Direction.CW)
            if (arrow > 0) {
                val mid = box.centerX() + arrowOffset
                val half = arrowWidth / 2f
                val arrowPath = Path()
                if (pointDown) {
                    arrowPath.moveTo(mid - half, box.bottom)
                    arrowPath.lineTo(mid, box.bottom + arrow)
                    arrowPath.lineTo(mid + half, box.bottom)
                } else {
                    arrowPath.moveTo(mid - half, box.top)
                    arrowPath.lineTo(mid, box.top - arrow)
                    arrowPath.lineTo(mid + half, box.top)
                }
                arrowPath.close()
                path.op(arrowPath, Path.Op.UNION)
            }
            fill.color = bubbleColor
            canvas.drawPath(path, fill)
            if (showStroke && strokeWidth > 0) {
                stroke.color = strokeColor
                stroke.strokeWidth = strokeWidth.toFloat()
                canvas.drawPath(path, stroke)
            }
        }

        override fun setAlpha(alpha: Int) {
            fill.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            fill.colorFilter = colorFilter
        }

        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }
}
