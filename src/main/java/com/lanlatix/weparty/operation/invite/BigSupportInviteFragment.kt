/*
 * Builds the big-support invite screen: initComponents attaches invitation, reward and share
 * components to the fragment's lifecycle, and initViews lays out the scroll content. The tips area
 * opens the rule dialog as a child dialog. A show event is reported from initViews.
 */
package com.lanlatix.weparty.operation.invite

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.operation.R
import com.lanlatix.weparty.operation.databinding.FragmentBigSupportInviteBinding
import com.lanlatix.weparty.operation.invite.comp.BigSupportInviteInvitationComp
import com.lanlatix.weparty.operation.invite.comp.BigSupportInviteRewardComp
import com.lanlatix.weparty.operation.invite.comp.BigSupportInviteShareComp
import com.lanlatix.weparty.operation.invite.stat.BigSupportEvent
import com.lanlatix.weparty.operation.invite.viewmodel.BigSupportInviteViewModel
import resource.ResourceUtils as ResourceHelper
import statusbar.StatusBarHelper

class BigSupportInviteFragment : BaseFragment(R.layout.fragment_big_support_invite) {

    private val binding by viewBinding(FragmentBigSupportInviteBinding::bind)
    private val viewModel by viewModels<BigSupportInviteViewModel>()

    override fun initComponents() {
        super.initComponents()
        BigSupportInviteInvitationComp(this).registerLifecycle()
        // The reward component gets both the rewards view and the invitation view.
        BigSupportInviteRewardComp(this, binding.vRewards,binding.vInvitation).registerLifecycle()
        BigSupportInviteShareComp(this, binding.vShare).registerLifecycle()
    }

    override fun initViews() {
        super.initViews()
        // Top margin is status bar height plus the common top bar height, for example 24 + 48 = 72
        // px, so content starts below both bars.
        val layoutParams = binding.svContent.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = StatusBarHelper.getStatusBarHeight(activity) + ResourceHelper.getDimen(com.lanlatix.frame.commonui.R.dimen.common_top_bar_height)
        // Assigning the params back requests a new layout; only mutating them may not redraw.
        binding.svContent.layoutParams = layoutParams
        binding.clTips.setOnClickListener { showRulePage() }
        // Sent each time initViews runs, so a recreated view reports again.
        BigSupportEvent(BigSupportEvent.Action.SHOW_BIG_SUPPORT).report()
    }

    private fun showRulePage() {
        // Reflection needs a public no-arg constructor, and the dialog gets no arguments.
        val fragment = BigSupportInviteRuleDialog::class.java.newInstance()
        fragment.arguments = null
        // Using childFragmentManager ties the dialog to this fragment's lifecycle.
        fragment.show(childFragmentManager)
    }

    companion object {
        const val TAG = "BigSupportInviteFragment"
    }
}
