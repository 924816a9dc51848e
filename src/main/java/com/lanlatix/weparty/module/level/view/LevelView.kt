/*
 * Shows a user's level as formatted text whose size follows the view's own width. The first
 * onMeasure pass sets the text size in pixels from the ratio of measuredWidth to DESIGN_WIDTH,
 * applied to TARGET_TEXT_SIZE, and setLevel fills the text from a string resource.
 */
package com.lanlatix.weparty.module.level.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.util.dp
import com.lanlatix.frame.util.sp
import com.lanlatix.weparty.R
import app.ui.binding11.LevelBinding
import resource.ResourceUtils as StringResources

class LevelView : ConstraintLayout {

    val binding: LevelBinding
    /**
     * Set after the first measure pass, so later width changes never rescale the text.
     */
    private var sizeApplied: Boolean = false

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = LevelBinding.inflate(LayoutInflater.from(context), this)
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Scale the text to the measured width once, relative to the design width.
        if (!sizeApplied) {
            val width = measuredWidth
            // Example: a measured width equal to DESIGN_WIDTH gives exactly TARGET_TEXT_SIZE; half
            // that width gives half the size.
            val textSize = width.toFloat() / DESIGN_WIDTH * TARGET_TEXT_SIZE
            binding.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            // The text size changed after measuring, so another layout pass is needed to measure
            // with it.
            requestLayout()
            sizeApplied = true
        }
    }

    fun setLevel(level: Int) {
        binding.text.text = StringResources.resourceText(R.string.level_user_level_2, level.toString())
    }

    companion object {
        private val TARGET_TEXT_SIZE = 36f.sp
        private val DESIGN_WIDTH = 190f.dp
    }
}
