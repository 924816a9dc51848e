/*
 * Embeds a web page by putting a WebViewFragment into the fl_web_channel container to load
 * WebUrls.brileLioUrl, with its background made transparent once the page finishes loading.
 */
package com.lanlatix.weparty.brilelio

import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.webview.WebViewFragment
import databinding.FragmentTreasureIntroBinding
import app.weburl.WebUrls

class TreasureIntroFragment : BaseFragment(R.layout.fragment_treasure_intro) {
    private val binding: FragmentTreasureIntroBinding by viewBinding(FragmentTreasureIntroBinding::bind)

    private var webChannelView: WebViewFragment? = null

    override fun initViews() {
        super.initViews()
        // A new WebViewFragment is created on each initViews call and replaces whatever the
        // container holds.
        webChannelView = WebViewFragment().apply {
            setTransparentBgWhenPageFinish()
        }
        webChannelView?.replaceAndShow(
            childFragmentManager,
            R.id.fl_web_channel,
            WebUrls.brileLioUrl
        )
    }

    companion object {
        const val TAG = "TreasureIntroFragment"
    }
}
