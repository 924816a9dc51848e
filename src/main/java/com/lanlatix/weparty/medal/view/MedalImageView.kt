/*
 * Custom layout that shows one medal image with an optional level badge, optionally drawn in
 * grayscale; setMedal fills both images from the inflated binding.
 */
package com.lanlatix.weparty.medal.view

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import medalviewbinding.MedalImageBinding
import app.ui.visibility.hide
import app.ui.visibility.show

class MedalImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = MedalImageBinding.inflate(LayoutInflater.from(context), this)

    fun setMedal(imgUrl: String, level: Int, subLevel: Int, gray: Boolean = false) {
        binding.ivMedal.setImageURI(imgUrl)

        val resId = MedalLevelIcon.getLevelIconRes(level, subLevel)
        // A resource id of 0 means there is no badge icon for this level and sub-level pair, so
        // the badge is hidden.
        if (resId == 0) {
            binding.ivLevel.hide()
        } else {
            binding.ivLevel.show()
            binding.ivLevel.setImageResource(resId)
        }

        // Saturation 0 strips all color, so both the medal and the badge render in grayscale.
        if (gray) {
            binding.ivMedal.let {
                val matrix = ColorMatrix()
                matrix.setSaturation(0f)
                it.colorFilter = ColorMatrixColorFilter(matrix)
            }

            binding.ivLevel.let {
                val matrix = ColorMatrix()
                matrix.setSaturation(0f)
                it.colorFilter = ColorMatrixColorFilter(matrix)
            }
        } else {
            // Filters stay on an ImageView until replaced, so clearing them stops an earlier gray
            // call from lingering when the view is set again.
            binding.ivMedal.colorFilter = null
            binding.ivLevel.colorFilter = null
        }
    }
}
