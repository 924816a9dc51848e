/*
 * Shows a small centred notice for an SVIP-only function. It offers a close button and a button
 * that opens the SVIP page. The close button dismisses the dialog. The go button only navigates
 * and leaves the dialog open. Both clicks are throttled to 200 ms.
 */
package com.lanlatix.weparty.module.level.svip

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.applyThrottleClickListener
import com.lanlatix.weparty.R
import databinding.DialogSvipFuntionDisableBinding
import app.weburl.WebUrls

class SvipFunctionDisableDialog : BaseDialogFragment(R.layout.dialog_svip_funtion_disable) {

    private val binding by viewBinding(DialogSvipFuntionDisableBinding::bind)

    private fun onCheckSvipClick() {
        // If the fragment is no longer attached to an activity, nothing is routed.
        val topActivity = activity ?: return
        val navigator = Router.createRequest(topActivity, "/web/full_screen")
        navigator.intent.putExtra("extra_url", WebUrls.svipUrl)
        navigator.route()
    }

    override fun initViews() {
        super.initViews()
        binding.ivClose.applyThrottleClickListener(200L) {
            dismiss()
        }
        binding.tvGo.applyThrottleClickListener(200L) {
            onCheckSvipClick()
        }
    }

    /**
     * The window wraps its content on a transparent background, so only the layout's own shape
     * shows. It sits at the centre and dims what is behind it to 0.7.
     */
    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params = window.attributes
        params.gravity = Gravity.CENTER
        params.dimAmount = 0.7f
        window.attributes = params
    }
}
