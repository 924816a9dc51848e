/*
 * Wraps a rank row layout that is inflated into itself on construction. Its public binding lets
 * callers set the views directly, and it holds no other state.
 */
package com.lanlatix.weparty.rank.ranklist.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.weparty.app.ui.visibility.layoutInflater
import com.lanlatix.weparty.rank.databinding.ItemRankMineBinding

class RankMineLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null as AttributeSet?, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    val binding: ItemRankMineBinding =
        ItemRankMineBinding.inflate(layoutInflater, this, true)
}
