/*
 * A ConstraintLayout that rounds its corners through a RoundCornerHelper. The constructor loads
 * XML attributes into the helper, and onSizeChanged and invalidate keep its size and path current.
 * When clipping is enabled, draw clips the whole view to the helper's path. dispatchDraw draws the
 * children into a separate layer, so the helper can paint over them before the layer is merged.
 */
package com.lanlatix.frame.commonui.widget.constrainlayout

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import roundcorner.RoundCornerHelper

class RoundCornerConstraintLayout : ConstraintLayout {
  var mRoundCornerConstraintLayoutHelper: RoundCornerHelper? = null

  @JvmOverloads
  constructor(context: Context, attrs: AttributeSet? = null, style: Int = 0) : super(context, attrs, style) {
    mRoundCornerConstraintLayoutHelper = RoundCornerHelper()
    mRoundCornerConstraintLayoutHelper.let {
      it?.readAttributes(context, attrs)
    }
  }

  override fun draw(canvas: Canvas?) {
    if (canvas == null) {
      return
    }

    mRoundCornerConstraintLayoutHelper.let {
      if (it != null && it.clipEnabled) {
        canvas.save()
        it.clipPath?.let { path ->
          canvas.clipPath(path)
        }
        super.draw(canvas)
        canvas.restore()
      } else {
        super.draw(canvas)
      }
    }

  }

  override fun dispatchDraw(canvas: Canvas?) {
    if (canvas != null) {
      // Children draw into an offscreen layer bounded by layerRect, so drawOverdraw can paint over
      // them before the restore on the last line.
      canvas.saveLayer(mRoundCornerConstraintLayoutHelper?.layerRect, null, Canvas.ALL_SAVE_FLAG)
    }
    super.dispatchDraw(canvas)
    mRoundCornerConstraintLayoutHelper?.drawOverdraw(canvas)
    canvas?.restore()
  }

  override fun invalidate() {
    // The path is rebuilt before the redraw is scheduled, so every setter below takes effect on
    // the next frame.
    mRoundCornerConstraintLayoutHelper?.updatePath(this);
    super.invalidate()
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    mRoundCornerConstraintLayoutHelper?.updateSize(this, w, h)
  }

  fun setRadius(radius: Int) {
    mRoundCornerConstraintLayoutHelper?.let {
      // All eight entries get the value, so radius 12 makes every corner 12f on both axes.
      for (i in it.radii.indices) {
        it.radii[i] = radius.toFloat()
      }
      invalidate()
    }
  }

  fun setTopLeftRadius(radius: Int) {
    mRoundCornerConstraintLayoutHelper?.apply {
      // Each corner owns two entries, in the order top-left 0–1, top-right 2–3, bottom-right 4–5
      // and bottom-left 6–7. Copying the value into both keeps the corner circular.
      radii[0] = radius.toFloat()
      radii[1] = radii[0]
      invalidate()
    }
  }

  fun setTopRightRadius(radius: Int) {
    mRoundCornerConstraintLayoutHelper?.apply {
      radii[2] = radius.toFloat()
      radii[3] = radii[2]
      invalidate()
    }
  }

  fun setBottomLeftRadius(radius: Int) {
    mRoundCornerConstraintLayoutHelper?.apply {
      radii[6] = radius.toFloat()
      radii[7] = radii[6]
      invalidate()
    }
  }

  fun setBottomRightRadius(radius: Int) {
    mRoundCornerConstraintLayoutHelper?.apply {
      radii[4] = radius.toFloat()
      radii[5] = radii[4]
      invalidate()
    }
  }
}
