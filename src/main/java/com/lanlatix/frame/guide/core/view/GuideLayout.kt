/*
 * Overlay view for one guide page that paints the page's mask colour, then erases a hole for each
 * enabled highlight and outlines it with a dashed white stroke. On attach it inflates the page's
 * relative guide views, hides them and posts a runnable for each one; on detach it stops their
 * animations. A touch-down inside a highlight can dismiss the overlay and pass the click to that
 * highlight's listener. dismiss removes the view from its parent and then notifies the dismiss
 * listener.
 */
package com.lanlatix.frame.guide.core.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import guide.anchor.ViewPostRunnable
import com.lanlatix.frame.guide.core.highlight.HighLight
import com.lanlatix.frame.util.ScreenUtil
import guide.GuidePage
import guide.click.GuideClickListener

@SuppressLint("ViewConstructor")
class GuideLayout(
    val guidePage: GuidePage,
    context: Context
) : FrameLayout(context, null, 0) {
    companion object {
        const val LAYOUT_DIRECTION_LTR = 0
    }

    private val clearPaint = Paint()
    private val strokePaint = Paint()
    private val tempRect = RectF()
    private val path = Path()

    init {
        clearPaint.run {
            isAntiAlias = true
            // CLEAR wipes the mask pixels under each shape drawn with this paint, leaving a
            // transparent hole.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
            style = Paint.Style.FILL
            color = Color.WHITE
        }
        // Software rendering, so the CLEAR paint acts on this view's own layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null)

        strokePaint.apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = ScreenUtil.dpToPx(2f).toFloat()
            // Dashes are 5dp long with 4dp gaps and start with no phase offset.
            pathEffect = DashPathEffect(floatArrayOf(ScreenUtil.dpToPx(5f).toFloat(), ScreenUtil.dpToPx(4f).toFloat()), 0f)
            strokeCap = Paint.Cap.ROUND
            color = Color.WHITE
        }
        // FrameLayout skips onDraw by default, and without this line the mask would never be
        // painted.
        setWillNotDraw(false)

        // The overlay click listener is set only when the page enables it, and super.onTouchEvent
        // then delivers clicks that land outside the highlights.
        if (guidePage.overlayEnabled) {
            setOnClickListener(GuideClickListener(this))
        }

        if (guidePage.cancelable) {
            layoutDirection = LAYOUT_DIRECTION_LTR
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Clears views left from an earlier attach so that re-attaching does not add the guide
        // views twice.
        removeAllViews()
        val guidePage = this.guidePage
        val cancelable = guidePage.cancelable
        for (component in guidePage.getRelativeGuides()) {
            val resId = component.layoutId
            // attachToRoot is false, so this layout only supplies layout params and the inflated
            // view is added explicitly below.
            LayoutInflater.from(context).inflate(resId, this, false).let { view ->
                component.onAttached(view)
                addView(view)
                // Each view stays invisible, and its runnable is posted so it runs later on the UI
                // thread, after this attach pass has finished.
                view.visibility = INVISIBLE
                view.post(ViewPostRunnable(view, component, this, cancelable))
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        guidePage.getRelativeGuides().forEach {
            it.stopAnimation()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val guidePage = this.guidePage
        // The mask covers the whole view first, and each highlight then erases its own area from
        // it.
        canvas.drawColor(guidePage.maskColor)
        guidePage.highLights.forEach { highLight ->
            if (highLight.options?.enabled == false) {
                return@forEach
            }
            val shape = highLight.getShape()
            when (shape) {
                HighLight.Shape.ROUND_RECTANGLE -> {
                    highLight.getHighlightRect(this)?.let {
                        canvas.drawRoundRect(it, highLight.getCornerRadius(), highLight.getCornerRadius(), clearPaint)
                        tempRect.set(it)
                        // The outline sits 4dp outside the hole on every side, so the dashed
                        // border stays off the cleared area.
                        tempRect.inset(-ScreenUtil.dpToPx(4f).toFloat(), -ScreenUtil.dpToPx(4f).toFloat())
                        // Rounded rectangles get an outline only when their options ask for it,
                        // while circles always get one.
                        if (highLight.options?.drawStroke == true) {
                            path.reset()
                            path.addRoundRect(tempRect, highLight.getCornerRadius(), highLight.getCornerRadius(), Path.Direction.CCW)
                            canvas.drawPath(path, strokePaint)
                        }
                    }
                }

                HighLight.Shape.CIRCLE -> {
                    highLight.getHighlightRect(this)?.let {
                        // The circle is centred on the highlight rect, and its outline ring is
                        // drawn 4dp beyond the radius.
                        canvas.drawCircle(it.centerX(), it.centerY(), highLight.getRadius(), clearPaint)
                        path.reset()
                        path.addCircle(it.centerX(), it.centerY(), highLight.getRadius() + ScreenUtil.dpToPx(4f), Path.Direction.CCW)
                        canvas.drawPath(path, strokePaint)
                    }
                }
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Only touch-down is checked here, and every other action goes straight to the default
        // handling.
        if (event?.action == MotionEvent.ACTION_DOWN) {
            val guidePage = this.guidePage
            guidePage.highLights.forEach {
                // consume resets for each highlight, and the first highlight that contains the
                // point decides the result and ends the loop.
                var consume = true
                it.getHighlightRect(this)?.let { rect ->
                    if (rect.contains(event.x, event.y)) {
                        // On a hit, showOnce dismisses the overlay before any listener runs.
                        if (guidePage.showOnce) {
                            dismiss()
                        }
                        // With consumeTouch off, the highlight's own listener gets the click and
                        // false is returned, so this view does not take the touch.
                        if (!guidePage.consumeTouch) {
                            consume = false
                            it.options?.listener?.onClick(this)
                        }
                        return consume
                    }
                }
            }
        }
        // Touches outside every highlight go to FrameLayout, which fires the overlay click
        // listener when one was set.
        return super.onTouchEvent(event)
    }

    interface OnDismissListener {
        fun onDismiss()
    }

    private var dismissListener: OnDismissListener? = null

    fun setOnGuideLayoutDismissListener(listener: OnDismissListener?) {
        dismissListener = listener
    }

    /**
     * Does nothing once the view is detached, so a second call neither removes it again nor
     * notifies the listener.
     */
    internal fun dismiss() {
        parent?.let {
            (it as ViewGroup).removeView(this)
            dismissListener?.onDismiss()
        }
    }
}
