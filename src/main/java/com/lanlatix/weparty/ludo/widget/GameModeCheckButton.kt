/*
 * A checkable tile that inflates an icon-and-title layout into itself, fills both from XML
 * attributes while being constructed, and restyles on each assignment of checked. Kotlin runs
 * property initializers and init blocks in declaration order, so binding exists before
 * applyAttributes writes into binding.icon and binding.title. refreshStyle then swaps the root
 * background and the title color.
 */
package com.lanlatix.weparty.ludo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import resource.ResourceUtils
import com.lanlatix.weparty.ludo.R
import databinding.ModeCheckButtonBinding

class GameModeCheckButton(context: Context, attrs: AttributeSet?): ConstraintLayout(context, attrs) {

    /**
     * Inflated with this view as parent and attached at once; it must stay declared above the init
     * block, which reads it.
     */
    val binding: ModeCheckButtonBinding = ModeCheckButtonBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * As with the default false in the plain button, no styling runs until checked is first
     * assigned.
     */
    var checked: Boolean = false
        set(value) {
            field = value
            refreshStyle()
        }

    init {
        applyAttributes(context, attrs)
    }

    fun applyAttributes(context: Context, attrs: AttributeSet?) {
        // In the layout editor no attributes are read, so the icon and title stay as the inflated
        // layout sets them.
        if (isInEditMode) {
            return
        }
        // Index 0 is read as the icon and index 1 as the title, so the styleable's attribute order
        // must match. The array is recycled once both values are read.
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.GameModeCheckButton, 0, 0)
        val icon = typedArray.getDrawable(0)
        // A missing title becomes an empty string, while a missing icon stays null and clears the
        // image.
        val text = typedArray.getString(1) ?: ""
        typedArray.recycle()
        binding.icon.setImageDrawable(icon)
        binding.title.text = text
    }

    fun refreshStyle() {
        if (checked) {
            binding.root.setBackgroundResource(R.drawable.game_mode_bg_checked)
            binding.title.setTextColor(ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_FFFFE979))
        } else {
            binding.root.setBackgroundResource(R.drawable.game_mode_bg)
            binding.title.setTextColor(ResourceUtils.getColor(com.lanlatix.weparty.R.color.white))
        }
    }
}
