/*
 * A selectable settings menu row that inflates its own layout and shows a title with an optional
 * detail line. Callers drive it through setTitleAndDetail, which also sets the selected state and
 * applies the rounded background.
 */
package com.lanlatix.weparty.room.ludo.setting

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.aab.util.getColor
import com.lanlatix.frame.commonui.drawabletoolbox.DrawableBuilder
import com.lanlatix.weparty.R
import databinding.GameSettingMenuItemBinding
import util.dp
import app.ui.visibility.hide
import app.ui.visibility.show

class GameSettingMenuItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    val binding: GameSettingMenuItemBinding = GameSettingMenuItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Built on the first setTitleAndDetail call, then the same drawable is reused by every later
     * call on this view.
     */
    private val normalBg: Drawable by lazy {
        DrawableBuilder()
            .rectangle()
            .solidColor(getColor(R.color.color_FFFFF0CB))
            .cornerRadius(12f.dp)
            .create()
    }

    fun setTitleAndDetail(title: String, detail: String? = null, isSelected: Boolean = false) {
        binding.titleTv.text = title
        // Rows with a null or empty detail get 10dp vertical padding and hide the detail text;
        // with detail text they get 20dp, so the two-line row is taller.
        if (detail.isNullOrEmpty()) {
            binding.root.setPadding(0, 10.dp, 0, 10.dp)
            binding.detailTv.hide()
        } else {
            binding.root.setPadding(0, 20.dp, 0, 20.dp)
            binding.detailTv.show()
            binding.detailTv.text = detail
        }
        // The selected flag is set on this view and on the indicator separately, so both show the
        // same state.
        this.isSelected = isSelected
        binding.indicator.isSelected = isSelected
        binding.root.background = normalBg
    }
}
