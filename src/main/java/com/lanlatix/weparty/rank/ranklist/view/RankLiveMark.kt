/*
 * Shows a live mark whose layout is inflated into itself and whose wave image is set once, at
 * construction.
 */
package com.lanlatix.weparty.rank.ranklist.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.weparty.rank.R
import com.lanlatix.weparty.rank.databinding.LayoutRankLiveMarkBinding

class RankLiveMark @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    private val binding = LayoutRankLiveMarkBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Nothing in this class changes the image after this point.
        binding.ivLiveWave.setActualImageResource(R.drawable.rank_in_room_wave)
    }


}
