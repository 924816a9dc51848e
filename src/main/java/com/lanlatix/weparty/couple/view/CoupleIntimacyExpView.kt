package com.lanlatix.weparty.couple.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.weparty.couple.R
import com.lanlatix.weparty.couple.databinding.LayoutIntimacyExpBinding

/**
 * The intimacy badge of a couple or friend card: a heart for the relation's level band and the
 * intimacy points.
 */
class CoupleIntimacyExpView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding: LayoutIntimacyExpBinding = LayoutIntimacyExpBinding.inflate(LayoutInflater.from(context), this, true)

    fun showIntimacy(level: Int, exp: Long) {
        binding.ivIntimacyHeart.setImageResource(hearts[(level - 1).coerceIn(0, hearts.size - 1)])
        binding.tvExp.text = exp.toString()
    }

    private companion object {
        val hearts = intArrayOf(
            R.drawable.couple_exp_heart_1, R.drawable.couple_exp_heart_2, R.drawable.couple_exp_heart_3,
            R.drawable.couple_exp_heart_4, R.drawable.couple_exp_heart_5, R.drawable.couple_exp_heart_6,
        )
    }
}
