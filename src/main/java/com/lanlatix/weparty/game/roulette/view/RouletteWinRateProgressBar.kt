/*
 * A ConstraintLayout that inflates the roulette win-rate progress layout into itself and keeps its
 * view binding. It hands each progress change to a WinRateProgressUpdater posted on the progress
 * bar's queue.
 */
package com.lanlatix.weparty.game.roulette.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import game.roulette.animation.WinRateProgressUpdater
import com.lanlatix.weparty.game.R
import databinding.RouletteWinRateProgressBarBinding
import resource.ResourceUtils

class RouletteWinRateProgressBar : ConstraintLayout {

    companion object {
        const val DEFAULT_PROGRESS_OFFSET = 0
    }

    val binding: RouletteWinRateProgressBarBinding

    /**
     * 固定偏移量
     */
    val progressFireOffset: Float

    var progress: Float = 0f
        set(value) {
            field = value
            // Posting defers the update until the progress bar's queue runs it. Each assignment
            // queues its own updater carrying the value set at that moment.
            binding.progressBar.post(WinRateProgressUpdater(this, value))
        }

    /**
     * 显示进度
     */
    var displayProgress = 0f

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        // The layout is inflated without attaching and then added by hand, so the binding is bound
        // to exactly this inflated view.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_roulette_win_rate_progress_bar, this, false)
        addView(view)
        binding = RouletteWinRateProgressBarBinding.bind(view)
        // The offset is the fire width minus the start margin, both read as resource dimensions.
        progressFireOffset = ResourceUtils.getDimension(R.dimen.game_roulette_progress_fire_width) - ResourceUtils.getDimension(R.dimen.game_roulette_progress_margin_start)
    }

}
