/*
 * Hosts a web page in a child WebViewFragment inside a centered dialog, loading the URL read from
 * the dialog's arguments, and closes when the image view is tapped. resetWindowAttributes sizes
 * the window to a preferred size capped by fractions of the screen, with a transparent background
 * behind a dimmed backdrop.
 */
package com.lanlatix.weparty.family.help

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.Window
import family.binding.ImageItemBinding
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.family.R
import com.lanlatix.weparty.webview.WebViewFragment

class FamilyRuleDialog : BaseDialogFragment(R.layout.dialog_family_rank_help) {

    private val binding by viewBinding(ImageItemBinding::bind)

    override fun getCanceledOnTouchOutside(): Boolean = true

    override fun initViews() {
        super.initViews()

        val webViewFragment = WebViewFragment()
        val url = arguments?.getString(ARG_URL)
        webViewFragment.setTransparentBg()
        // Without a URL argument the web fragment is never attached.
        if (url != null) {
            webViewFragment.replaceAndShow(childFragmentManager, R.id.fl_web_channel, url)
        }

        binding.imageView.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun resetWindowAttributes(window: Window) {
        val screenWidth = ScreenUtil.getScreenWidth()
        val screenHeight = ScreenUtil.getScreenHeight()
        // Preferred size, capped to a fraction of the screen
        val width = ScreenUtil.dpToPx(350).let {
            // At density 3, 350dp is 1050px; on a 1000px-wide screen the cap is 980, so the width
            // becomes 980.
            val screenCapWidth = (screenWidth * 0.98f).toInt()
            if (it > screenCapWidth) screenCapWidth else it
        }
        val height = ScreenUtil.dpToPx(400).let {
            // At density 3, 400dp is 1200px; on a 1600px-tall screen the cap is 1040, which wins.
            val screenCapHeight = (screenHeight * 0.65f).toInt()
            if (it > screenCapHeight) screenCapHeight else it
        }
        window.setLayout(width, height)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val p = window.attributes
        p.gravity = Gravity.CENTER
        p.dimAmount = 0.7f
        // Reassigning the attributes object applies the gravity and dim changes to the window.
        window.attributes = p
    }

    companion object {
        private const val ARG_URL = "family_reward_rule"
    }
}
