/*
 * Shows the PK rules web page inside a centered dialog over a dimmed screen, with an icon that
 * dismisses it. The page is hosted by a child WebViewFragment, and the window is sized and styled
 * when its attributes are reset.
 */
package com.lanlatix.weparty.norvovo.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.norvovo.R
import com.lanlatix.weparty.webview.WebViewFragment
import databinding.DialogBettingPkRuleBinding
import app.weburl.WebUrls

class NorvoVoRuleDialog : BaseDialogFragment(R.layout.dialog_betting_pk_rule) {

    private val binding: DialogBettingPkRuleBinding by viewBinding(DialogBettingPkRuleBinding::bind)

    private var webChannelView: WebViewFragment? = null

    override fun initViews() {
        super.initViews()

        binding.iconView.setOnClickListener {
            dismiss()
        }

        webChannelView = WebViewFragment().apply {
            setTransparentBgWhenPageFinish()
        }
        // The child fragment loads WebUrls.PK_RULE_URL into fl_content and turns its background
        // transparent once the page finishes loading.
        webChannelView?.replaceAndShow(childFragmentManager, R.id.fl_content, WebUrls.PK_RULE_URL)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fill route arguments into this dialog
        Router.inject(this)
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setWindowAnimations(com.lanlatix.weparty.R.style.CommonDialogAnim)

        // Takes the smaller of 303dp and 81% of the screen width; e.g. on a 1080px screen where
        // 303dp is 909px, 0.81 × 1080 = 874.8 truncates to 874, so the dialog is 874px wide.
        val width = minOf(ScreenUtil.dpToPx(303f), (ScreenUtil.getScreenWidth() * 0.81f).toInt())
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)

        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Centers the window and dims the content behind it to 70%.
        window.attributes = window.attributes.apply {
            gravity = Gravity.CENTER
            dimAmount = 0.7f
        }
    }
}
