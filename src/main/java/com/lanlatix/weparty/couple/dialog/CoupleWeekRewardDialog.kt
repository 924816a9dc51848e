/*
 * Presents a centered reward popup that any tap on its image view dismisses. Window sizing and
 * dimming happen in resetWindowAttributes, layered on the base dialog's defaults.
 */
package com.lanlatix.weparty.couple.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import binding.DialogCoupleWeekRewardBinding
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.dpToPx
import com.lanlatix.weparty.couple.R

class CoupleWeekRewardDialog : BaseDialogFragment(R.layout.dialog_couple_week_reward) {

    private val binding by viewBinding(DialogCoupleWeekRewardBinding::bind)

    override fun initViews() {
        super.initViews()

        binding.imageView.setOnClickListener {
            dismiss()
        }
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.apply {
            // The fixed 303 dp width keeps the card the same size on every screen, and the height
            // wraps the content.
            setLayout(dpToPx(303f), ViewGroup.LayoutParams.WRAP_CONTENT)
            // Clearing the default window background leaves the layout's own shape visible.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val attr = attributes
            attr.gravity = Gravity.CENTER
            attr.dimAmount = 0.7f
            // The params object is edited and then reassigned, so the window picks up gravity and
            // dim together.
            attributes = attr
        }
    }
}
