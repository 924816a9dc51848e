/*
 * Applies each frame of the animation started by GameLoadingComp.animateProgress to the card. It
 * stores the animated value in the owner's progress field, writes it as the percent text, and sets
 * the progress image width from it and the style's content width.
 */
package com.lanlatix.weparty.webview.component

import android.animation.ValueAnimator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams

class ProgressUpdateListener(
    private val owner: GameLoadingComp
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val progressValue = animation.animatedValue as Int  // 获取 0 到 99
        owner.progress = progressValue
        owner.apply {
            binding.run {
                // Only the text is floored at 0; the width below uses the raw value.
                val adjustProgress = if (progressValue < 0) 0 else progressValue
                progressTv.setText(" $adjustProgress% ") // 更新文本
                val progressBarWidth = progressValue / 100f * loadingStyle.getContentWidth()
                val width = progressBarWidth.coerceAtMost(loadingStyle.getProgressMinWidth()).toInt()
                progressContentIv.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    this.width = width
                }
            }
        }
    }

}
