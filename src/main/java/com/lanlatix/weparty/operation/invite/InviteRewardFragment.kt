/*
 * Hosts the invite web page in a fragment: during view setup it sizes a top spacer to clear the
 * status bar and common top bar, then embeds a WebViewFragment loaded with the invite URL.
 */
package com.lanlatix.weparty.operation.invite

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.operation.R
import com.lanlatix.weparty.webview.WebViewFragment
import databinding.FragmentInviteRewardBinding
import resource.getDimen as toResValue
import statusbar.getStatusBarHeight
import app.weburl.WebUrls

class InviteRewardFragment : BaseFragment(R.layout.fragment_invite_reward) {

    companion object {
        const val TAG = "InviteRewardFragment"
    }

    private val binding by viewBinding(FragmentInviteRewardBinding::bind)

    override fun initViews() {
        super.initViews()

        // Top spacer spans the status bar plus the common top bar
        binding.vTop.updateLayoutParams<ConstraintLayout.LayoutParams> {
            val toolbarPadding = requireActivity().getStatusBarHeight() + com.lanlatix.frame.commonui.R.dimen.common_top_bar_height.toResValue()
            height = toolbarPadding
        }

        // Uses the child fragment manager, so the embedded web fragment follows this fragment's
        // lifecycle.
        WebViewFragment().replaceAndShow(childFragmentManager, R.id.fl_content, WebUrls.inviteUrl)
    }
}
