/*
 * Holds one podium slot whose layout is inflated into itself when constructed.
 * RankHeaderTopLayout.bindTopItem sets its avatar, flag, score and name views through the public
 * binding.
 */
package com.lanlatix.weparty.rank.ranklist.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.weparty.app.ui.visibility.layoutInflater
import com.lanlatix.weparty.rank.databinding.ItemRankTopLayoutBinding

class RankTopItemLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null as AttributeSet?, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    val binding: ItemRankTopLayoutBinding =
        ItemRankTopLayoutBinding.inflate(layoutInflater, this, true)
}
