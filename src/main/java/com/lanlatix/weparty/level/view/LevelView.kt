/*
 * Shows a formatted user level whose text size follows the view's width. On the first measure pass
 * it scales the text against a reference width and asks for a new layout.
 */
package com.lanlatix.weparty.level.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import resource.resString
import com.lanlatix.frame.util.dp
import com.lanlatix.frame.util.sp
import com.lanlatix.weparty.level.export.R
import databinding.LevelViewBinding

class LevelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding = LevelViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Set after the first measure, so later passes, including the one that requestLayout triggers,
     * do not rescale.
     */
    private var sizeApplied = false

    // Scales the level text with the measured width relative to the reference width.
    private fun updateTextSize() {
        val ratio = measuredWidth / REFERENCE_WIDTH
        // For example, a view measured at twice the reference width gets twice the reference text
        // size, applied in pixels.
        val textSize = ratio * REFERENCE_TEXT_SIZE
        binding.tvLevel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (!sizeApplied) {
            updateTextSize()
            sizeApplied = true
        }
    }

    fun setLevel(level: Int) {
        binding.tvLevel.text = R.string.level_user_level_2.resString(level.toString())
    }

    companion object {
        private val REFERENCE_WIDTH = 190f.dp()
        private val REFERENCE_TEXT_SIZE = 36f.sp()
    }
}
