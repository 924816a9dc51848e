/*
 * Shows a PK progress bar: two score labels, the PkProgress bar and an SVGA indicator, all from
 * the inflated binding. The constructor applies the showIndicator and slopeOffset attributes and
 * sets both bar minimum widths to edgeInset. setProgress then pushes the scores into the labels
 * and the bar, and schedules an indicator update for when layout has settled.
 */
package com.lanlatix.weparty.norvovo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.norvovo.binding.NorvoVoSvgaBinding
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.norvovo.R
import app.ui.visibility.ViewVisibilityUtils

/**
 * 竞猜PK进度条
 *
 */
class NorvoVoProgressView : ConstraintLayout {

    /**
     * Last scores passed to setProgress; both stay 0 until it is first called.
     */
    internal var ownerScore: Long = 0
    internal var otherScore: Long = 0

    /**
     * Property initializers run before the constructor body, so binding already exists when the
     * attributes are applied.
     */
    internal val binding = NorvoVoSvgaBinding.inflate(LayoutInflater.from(context), this)
    internal val edgeInset = ScreenUtil.dpToPx(50)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        if (!isInEditMode) {
            context.theme.obtainStyledAttributes(attrs, R.styleable.NorvoVoProgressView, 0, 0).apply {
                val showIndicator = getBoolean(R.styleable.NorvoVoProgressView_showIndicator, true)
                if (showIndicator) {
                    ViewVisibilityUtils.show(binding.svgaIndicator)
                } else {
                    ViewVisibilityUtils.hide(binding.svgaIndicator)
                }

                // The fallback of 20 is in pixels, not dp.
                val offset = getDimensionPixelSize(R.styleable.NorvoVoProgressView_slopeOffset, 20)
                binding.pkProgress.apply {
                    setSlopeOffset(offset)
                }
            }
        }
        binding.pkProgress.setLeftRightMinWidth(edgeInset, edgeInset)
    }

    /**
     * 设置进度
     */
    fun setProgress(left: Long, right: Long) {
        this.ownerScore = left
        this.otherScore = right
        binding.leftScoreText.text = left.toString()
        binding.rightScoreText.text = right.toString()
        binding.pkProgress.setLeftRightValue(left, right)
        // Child positions are final only once the view has been laid out with no layout pending,
        // so the update can be posted at once; otherwise it waits for the next layout pass.
        if (isLaidOut && !isLayoutRequested) {
            binding.svgaIndicator.post(ProgressIndicatorUpdater(this))
        } else {
            // 需要等待layout发生后才更新
            addOnLayoutChangeListener(LayoutChangeListener(this))
        }
    }
}
