/*
 * Displays the room's contribution total as a formatted count on a text card with the rank
 * entrance background.
 */
package com.lanlatix.weparty.room.rank.comp

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.format.NumberFormatter
import com.lanlatix.weparty.room.R
import app.ui.binding3.TextCardBinding

class RankEntranceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Inflating with this as parent attaches the card layout as this view's child.
     */
    private val binding = TextCardBinding.inflate(LayoutInflater.from(context), this)

    init {
        setBackgroundResource(R.drawable.room_rank_entrance_bg)
    }

    fun setCoins(coins: Long) {
        // The count goes through the shared number formatter, not toString.
        binding.textView.text = NumberFormatter.formatCount(coins)
    }
}
