/*
 * Fills its content container with a web page: initViews creates a WebViewFragment and asks it to
 * show the family task URL inside this fragment's content container.
 */
package com.lanlatix.weparty.family.detail.fragment

import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.family.R
import com.lanlatix.weparty.webview.WebViewFragment
import family.binding.EmptyItemBinding
import app.weburl.WebUrls

class FamilyContributionTaskFragment: BaseFragment(R.layout.fragment_family_contribution_task) {
    private val binding by viewBinding(EmptyItemBinding::bind)

    override fun initViews() {
        super.initViews()
        WebViewFragment().apply {
            replaceAndShow(childFragmentManager, R.id.content_fl, WebUrls.familyTaskUrl)
        }
    }
}
