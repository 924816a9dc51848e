/*
 * Holds the guide headline for the invite bell. Its layout is inflated without being attached,
 * added as this view's child, and then bound, so the binding's root is that child.
 */
package com.lanlatix.weparty.room.invite.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.weparty.room.R
import databinding.InvitedBellGuideHeadlineBinding
import app.ui.visibility.ViewVisibilityUtils

class InvitedBellGuideHeadlineLayout(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs)  {
    val binding: InvitedBellGuideHeadlineBinding

    init {
        val root = ViewVisibilityUtils.inflater(this).inflate(R.layout.layout_invited_bell_guide_headline_view, this, false)
        addView(root)
        binding = InvitedBellGuideHeadlineBinding.bind(root)
    }
}
