/*
 * Holds the invite bell headline view, which is inflated unattached, added as a child and then
 * bound. BellCountdownTimer calls setCountdownText on each tick to write the remaining seconds
 * into its countdown text.
 */
package com.lanlatix.weparty.room.invite.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.weparty.room.R
import databinding.InvitedBellHeadlineBinding
import app.ui.visibility.ViewVisibilityUtils

class InvitedBellHeadlineLayout(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs)  {
    val binding: InvitedBellHeadlineBinding

    init {
        val root = ViewVisibilityUtils.inflater(this).inflate(R.layout.layout_invited_bell_headline_view, this, false)
        addView(root)
        binding = InvitedBellHeadlineBinding.bind(root)
    }

    fun setCountdownText(text: String) {
        binding.tvCountdown.text = text
    }
}
