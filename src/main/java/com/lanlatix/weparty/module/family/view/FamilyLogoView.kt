/*
 * Shows a family's tag text next to a rank medal inside a custom ConstraintLayout; the top three
 * ranks also get a coloured background. The layout is inflated once at construction and added as a
 * child, and the view stays hidden until updateInfo receives non-null info. updateInfo picks
 * drawables from two rank-indexed arrays and can attach a click listener built from the same info.
 */
package com.lanlatix.weparty.module.family.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding11.MarqueeItemBinding
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.profile.data.UserFamilyInfo
import listener.FamilyInfoClickListener

class FamilyLogoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflates with attachToRoot set to false, then adds the result explicitly through
     * also(::addView), so the binding wraps the inflated root.
     */
    val binding = MarqueeItemBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.family_layout_logo, this, false)
            .also(::addView)
    )

    private val medalResIds = arrayOf(
        R.drawable.family_medal_rank_1_ic,
        R.drawable.family_medal_rank_2_ic,
        R.drawable.family_medal_rank_3_ic,
        R.drawable.family_medal_rank_4_ic,
        R.drawable.family_medal_rank_5_ic,
        R.drawable.family_medal_rank_6_ic,
        R.drawable.family_medal_rank_7_ic,
        R.drawable.family_medal_rank_8_ic,
        R.drawable.family_medal_rank_9_ic,
        R.drawable.family_medal_rank_10_ic,
    )

    private val logoBgResIds = arrayOf(
        R.drawable.family_logo_rank_1_bg,
        R.drawable.family_logo_rank_2_bg,
        R.drawable.family_logo_rank_3_bg
    )

    init {
        visibility = GONE
    }

    fun updateInfo(info: UserFamilyInfo?, clickable: Boolean) {
        if (info == null) {
            visibility = GONE
            return
        }
        visibility = VISIBLE

        val familyRank = info.rank

        binding.marqueeText.text = info.tag
        // Ranks 1-10 get their own medal; only the top three also get a background
        if (familyRank in 1..10) {
            // Ranks start at 1 and the arrays at 0, so rank 3 maps to index 2, the last entry of
            // logoBgResIds.
            val index = familyRank-1

            if (familyRank in 1..3) {
                binding.layout.visibility = VISIBLE
                binding.layout.setBackgroundResource(logoBgResIds[index])
            } else {
                binding.layout.visibility = GONE
            }

            binding.icon.setImageResource(medalResIds[index])
        } else {
            binding.icon.setImageResource(R.drawable.family_medal_common_ic)
            binding.layout.visibility = GONE
        }

        // When clickable is false, no listener is set here, so a listener attached by an earlier
        // call stays in place.
        if (clickable) {
            this.setOnClickListener(FamilyInfoClickListener(info))
        }
    }

}
