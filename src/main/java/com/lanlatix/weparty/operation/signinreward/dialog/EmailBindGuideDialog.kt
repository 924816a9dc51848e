/*
 * Shows a full-screen guide dialog: the close button only dismisses it, and the confirm button
 * routes to "/account/email/unbind" and then dismisses it.
 */
package com.lanlatix.weparty.operation.signinreward.dialog

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.operation.R
import com.lanlatix.weparty.operation.databinding.DialogEmailBindGuideBinding

class EmailBindGuideDialog : BaseDialogFragment(R.layout.dialog_email_bind_guide) {

    override val fgTag: String = "RoomCloseTipDialog"
    private val binding by viewBinding(DialogEmailBindGuideBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is built, so it is called in onCreate rather than
        // in initViews.
        setStyle(DialogFragment.STYLE_NO_TITLE, com.lanlatix.frame.commonui.R.style.FullScreenDialogTheme)
    }

    override fun initViews() {
        super.initViews()
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.btnConfirm.setOnClickListener {
            // When the fragment has no activity, no route is made, but the dialog is still
            // dismissed.
            activity?.let { Router.createRequest(it, "/account/email/unbind").route() }
            dismiss()
        }
    }
}
