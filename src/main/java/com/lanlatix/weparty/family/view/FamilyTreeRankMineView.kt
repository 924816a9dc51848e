/*
 * Holds the family rank row for the current user by inflating its layout into this
 * ConstraintLayout. It exposes the FamilyTreeBinding2 so callers can fill the row in.
 */
package com.lanlatix.weparty.family.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.weparty.family.R
import family.binding.FamilyTreeBinding2

class FamilyTreeRankMineView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle){

    val binding: FamilyTreeBinding2

    init {
        // The view is inflated without attaching and then added by hand, so bind receives the
        // layout root.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_family_tree_rank_me, this, false)
        addView(view)
        binding = FamilyTreeBinding2.bind(view)
    }
}
