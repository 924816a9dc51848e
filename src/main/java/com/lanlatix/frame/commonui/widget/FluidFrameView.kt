/*
 * ImageView that draws a FluidFrameDrawable over its normal image. It registers itself as that
 * drawable's callback, so the drawable's invalidations redraw the view. The drawable's bounds
 * follow the view size, and its animator is cancelled and re-prepared on each resize, cleared on
 * detach, and started or prepared by startAnimation.
 */
package com.lanlatix.frame.commonui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.lanlatix.frame.commonui.drawabletoolbox.FluidFrameDrawable

class FluidFrameView constructor(context: Context, attrs: AttributeSet?) :
    AppCompatImageView(context, attrs) {

    private var fluidDrawable: FluidFrameDrawable? = null

    fun getFluidFrameDrawable(): FluidFrameDrawable? = fluidDrawable

    fun setFluidFrameDrawable(drawable: FluidFrameDrawable) {
        // Unhooking the previous drawable stops its invalidations from reaching this view.
        fluidDrawable?.callback = null
        drawable.callback = this
        fluidDrawable = drawable
    }

    override fun invalidateDrawable(dr: Drawable) {
        super.invalidateDrawable(dr)
        // The fluid drawable is not the image's own drawable, so this explicit invalidate is what
        // redraws the view for it.
        if (dr == fluidDrawable) {
            invalidate()
        }
    }

    /**
     * A drawable set after layout gets no bounds until the next size change.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val drawable = fluidDrawable ?: return
        drawable.setBounds(0, 0, w, h)
        // The old animator is cancelled and cleared so prepareAnimator starts from no animator at
        // the new size.
        drawable.animator?.cancel()
        drawable.animator = null
        drawable.prepareAnimator()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Drawn after super, so the fluid frame sits on top of the image.
        fluidDrawable?.draw(canvas)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        val drawable = fluidDrawable ?: return
        drawable.animator?.cancel()
        drawable.animator = null
    }

    fun startAnimation() {
        val drawable = fluidDrawable ?: return
        if (drawable.animator?.isRunning == true) {
            return
        }

        // With no animator or one not yet started, prepareAnimator is called. A started but not
        // running animator is started again.
        if (drawable.animator?.isStarted != true) {
            drawable.prepareAnimator()
        } else if (drawable.animator?.isStarted == true) {
            drawable.animator?.start()
        }
    }
}
