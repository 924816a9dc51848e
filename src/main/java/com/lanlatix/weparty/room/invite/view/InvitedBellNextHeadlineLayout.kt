/*
 * Holds another invite bell headline built the same way: its layout is inflated unattached, added
 * as this view's child, and bound so its views are reachable through binding.
 */
package com.lanlatix.weparty.room.invite.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.weparty.room.R
import databinding.InvitedBellNextHeadlineBinding
import app.ui.visibility.ViewVisibilityUtils

class InvitedBellNextHeadlineLayout(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs)  {
    val binding: InvitedBellNextHeadlineBinding

    init {
        val root = ViewVisibilityUtils.inflater(this).inflate(R.layout.layout_invited_bell_common_headline_view, this, false)
        addView(root)
        binding = InvitedBellNextHeadlineBinding.bind(root)
    }
}
