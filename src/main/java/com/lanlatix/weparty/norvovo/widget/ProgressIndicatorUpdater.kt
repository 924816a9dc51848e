/*
 * Shifts the progress view's indicator so its centre sits at the owner's share of the total score,
 * by rewriting only its left margin.
 */
package com.lanlatix.weparty.norvovo.widget

import androidx.constraintlayout.widget.ConstraintLayout

internal class ProgressIndicatorUpdater(private val progressView: NorvoVoProgressView) : Runnable {
    override fun run() {
        val view = progressView
        val ownerScore = view.ownerScore
        // Indicator sits at the owner's share of the width, kept inside the edge insets
        val indicatorX = if (ownerScore == 0L
            && view.otherScore == 0L
        ) Math.max(view.edgeInset, (view.width * 0.5f).toInt()) else Math.max(
            view.edgeInset,
            ((ownerScore.toFloat() / (ownerScore + view.otherScore) * view.width).toInt())
        )
        // E.g. width 1000, inset 40: scores 30:70 give 300, and owner only clamps 1000 to 960.
        val indicatorX1 = Math.min(indicatorX, view.width - view.edgeInset)
        // Subtracting half the indicator width centres it on the point.
        val marginLeft =
            (indicatorX1 - view.binding.svgaIndicator.width / 2)
        val layoutParams =
            view.binding.svgaIndicator.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.leftMargin = marginLeft
        view.binding.svgaIndicator.layoutParams = layoutParams
    }
}
