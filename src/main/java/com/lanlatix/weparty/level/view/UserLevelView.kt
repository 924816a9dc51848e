/*
 * Shows a level badge with an icon, a background and text, and stays hidden until bindLevel
 * receives a positive level. Every measure pass rescales the text padding and text size against a
 * reference height, so the badge content grows with the height the parent gives it.
 */
package com.lanlatix.weparty.level.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import resource.resString
import com.lanlatix.frame.util.dp
import com.lanlatix.frame.util.isRtl
import com.lanlatix.weparty.level.export.R
import databinding.UserLevelViewBinding
import levelres.LevelResUtil

class UserLevelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding = UserLevelViewBinding.inflate(LayoutInflater.from(context), this)
    
    init {
        visibility = GONE
    }
    
    // Scales padding and text size with the measured height relative to the reference height.
    private fun updateSizes() {
        val height = measuredHeight
        // A zero height would give a zero ratio, so sizing waits for a real measurement.
        if (height == 0) return
        val ratio = height / REFERENCE_HEIGHT
        // Left and right paddings swap in right-to-left layouts, so the wider gap always sits on
        // the end side of the text.
        if (isRtl()) {
            binding.tvLevel.setPadding((6f.dp() * ratio).toInt(), 0, (2f.dp() * ratio).toInt(), 0)
        } else {
            binding.tvLevel.setPadding((2f.dp() * ratio).toInt(), 0, (6f.dp() * ratio).toInt(), 0)
        }
        // A height twice the reference gives a ratio of 2 and 24sp text.
        binding.tvLevel.setTextSize(TypedValue.COMPLEX_UNIT_SP, ratio * TEXT_SIZE_SP)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        updateSizes()
    }

    fun bindLevel(level: Int) {
        if (level <= 0) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        binding.ivLevelIcon.setImageResource(LevelResUtil.iconResFor(level))
        binding.levelContainer.setBackgroundResource(LevelResUtil.bgResFor(level))
        binding.tvLevel.text = R.string.level_user_level.resString(level)
    }

    companion object {
        private val REFERENCE_HEIGHT = 22f.dp()

        private const val TEXT_SIZE_SP = 12f
    }
}
