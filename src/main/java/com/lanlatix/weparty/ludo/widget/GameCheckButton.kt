/*
 * A text view that switches between two looks: assigning checked stores the value and calls
 * refreshStyle, which applies the checked drawable with color_FFFFE979 text or the plain drawable
 * with white text.
 */
package com.lanlatix.weparty.ludo.widget

import android.content.Context
import android.util.AttributeSet
import resource.ResourceUtils
import com.lanlatix.frame.commonui.game.GameTextView
import com.lanlatix.weparty.ludo.R

class GameCheckButton(context: Context, attrs: AttributeSet?): GameTextView(context, attrs) {
    /**
     * The initial false does not pass through the setter, so refreshStyle does not run at
     * construction and styling applies only once checked is first assigned.
     */
    var checked: Boolean = false
        set(value) {
            field = value
            refreshStyle()
        }

    fun refreshStyle() {
        if (checked) {
            setBackgroundResource(R.drawable.game_mode_btn_bg_checked)
            setTextColor(ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_FFFFE979))
        } else {
            setBackgroundResource(R.drawable.game_mode_btn_bg)
            setTextColor(ResourceUtils.getColor(com.lanlatix.weparty.R.color.white))
        }
    }
}
