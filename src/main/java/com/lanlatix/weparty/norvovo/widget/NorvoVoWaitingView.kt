/*
 * Shows a fixed waiting drawable and schedules rotateTask to run 600 ms after each attach to a
 * window; detaching cancels any pending run.
 */
package com.lanlatix.weparty.norvovo.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.lanlatix.weparty.norvovo.R

class NorvoVoWaitingView : AppCompatImageView {

    companion object {
        const val ZERO = 0
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = ZERO) : super(context, attrs, defStyleAttr) {
        setImageResource(R.drawable.betting_pk_waiting_ic)
        val animator = ObjectAnimator.ofFloat(this, View.ROTATION, 0f, 360f)
        animator.apply {
            duration = 600
            repeatCount = ObjectAnimator.INFINITE
        }
    }

    internal val rotateTask = WaitingRotateTask(this)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Removing the task first keeps a repeated attach from queueing it twice.
        removeCallbacks(rotateTask)
        postDelayed(rotateTask, 600)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Keeps the task from firing after the view has left the window.
        removeCallbacks(rotateTask)
    }
}
