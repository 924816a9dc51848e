/*
 * Shows a centered explanation popup that closes when its image view is tapped. The base dialog
 * calls initViews to wire the tap and resetWindowAttributes to shape the window.
 */
package com.lanlatix.weparty.couple.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import binding.DialogCoupleWeekExplainBinding
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.dpToPx
import com.lanlatix.weparty.couple.R

class CoupleWeekExplainDialog : BaseDialogFragment(R.layout.dialog_couple_week_explain) {

    private val binding by viewBinding(DialogCoupleWeekExplainBinding::bind)

    override fun initViews() {
        super.initViews()

        binding.imageView.setOnClickListener {
            dismiss()
        }
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.apply {
            // Width is fixed at 303 dp, converted to pixels, while the height follows the layout's
            // content.
            setLayout(dpToPx(303f), ViewGroup.LayoutParams.WRAP_CONTENT)
            // A transparent window background lets only the layout's own drawing show around the
            // content.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val attr = attributes
            attr.gravity = Gravity.CENTER
            attr.dimAmount = 0.7f
            // Writing the edited params back is what makes the window apply the new gravity and
            // 70% dim.
            attributes = attr
        }
    }
}
