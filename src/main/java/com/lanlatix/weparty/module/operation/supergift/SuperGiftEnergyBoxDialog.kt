/*
 * Shows a centered, dimmed dialog of fixed width that back presses and outside touches cannot
 * dismiss. Its two buttons each run an optional callback assigned by the caller and then dismiss
 * the dialog. If a callback is null, the click still dismisses. Window sizing and appearance are
 * applied in resetWindowAttributes.
 */
package com.lanlatix.weparty.module.operation.supergift

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.R
import databinding.OperationDialogSuperGiftEnergyBoxBinding

class SuperGiftEnergyBoxDialog : BaseDialogFragment(R.layout.operation_dialog_super_gift_energy_box) {

    private val binding by viewBinding<OperationDialogSuperGiftEnergyBoxBinding>(OperationDialogSuperGiftEnergyBoxBinding::bind)

    /**
     * Returning false here and below means back presses and taps outside the dialog leave it open.
     */
    override fun getCancelable(): Boolean = false

    override fun getCanceledOnTouchOutside(): Boolean = false

    override fun initViews() {
        super.initViews()

        // The callback runs before dismiss(), so it sees the dialog still attached.
        binding.goBtn.setOnClickListener {
            onGoClick?.invoke()
            dismiss()
        }

        binding.closeIv.setOnClickListener {
            onCloseClick?.invoke()
            dismiss()
        }
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.let {
            // The passed-in window is not used; the dialog's own window is used instead, and
            // nothing changes if the dialog or its window is not yet created.
            val dialog = dialog ?: return
            val window = dialog.window ?: return
            // A width of 300 dp is converted to pixels, and the height follows the content.
            window.setLayout(ScreenUtil.dpToPx(300f), ViewGroup.LayoutParams.WRAP_CONTENT)
            // The transparent background keeps the default window background from drawing behind
            // the layout.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val params = window.attributes
            params.gravity = Gravity.CENTER
            params.dimAmount = 0.7f
            // The edited attributes are written back so the gravity and dim take effect.
            window.attributes = params
        }
    }

    @JvmField
    var onCloseClick: (() -> Unit)? = null
    @JvmField
    var onGoClick: (() -> Unit)? = null

    companion object
}
