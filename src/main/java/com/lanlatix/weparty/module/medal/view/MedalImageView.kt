/*
 * Shows one medal by loading its image from a URL, overlaying a level icon looked up from the
 * medal id and level, and optionally rendering both in grayscale.
 */
package com.lanlatix.weparty.module.medal.view

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding11.MedalBinding
import medal.MedalIcons
import app.ui.visibility.ViewVisibilityUtils

class MedalImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflating with this as parent attaches the medal layout's views directly as children of this
     * ConstraintLayout.
     */
    val binding = MedalBinding.inflate(LayoutInflater.from(context), this)

    fun setMedal(imgUrl: String, medalId: Int, level: Int, isSaturation: Boolean = false) {
        binding.image.setImageUrl(imgUrl)
        val iconResId = MedalIcons.getMedalIcon(medalId, level)
        // A resource id of 0 means there is no icon for this id and level, so the icon view is
        // hidden rather than left showing an earlier medal's icon.
        if (iconResId == 0) {
            ViewVisibilityUtils.hide(binding.icon)
        } else {
            ViewVisibilityUtils.show(binding.icon)
            binding.icon.setImageResource(iconResId)
        }
        // A saturation of 0 maps every colour to grey. The else branch clears both filters so a
        // reused view does not stay grey after a normal medal is set.
        if (isSaturation) {
            binding.image.colorFilter =
                ColorMatrixColorFilter(ColorMatrix().also { it.setSaturation(0f) })
            binding.icon.colorFilter =
                ColorMatrixColorFilter(ColorMatrix().also { it.setSaturation(0f) })
        } else {
            binding.image.colorFilter = null
            binding.icon.colorFilter = null
        }
    }
}
