/*
 * Drives the BigSupport invite page: on creation it loads invite info and, if the decoration view
 * model exists, the user's own avatar frame. Both results push Unit into shareSuccessLiveData;
 * invite updates first store medal image URLs as share image paths.
 */
package com.lanlatix.weparty.operation.invite.comp

import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.setLiveValue
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.operation.invite.viewmodel.BigSupportInviteViewModel

/**
 * 大R邀请：邀请好友页
 */
class BigSupportInviteInvitationComp(lifecycleOwner: LifecycleOwner) : ViewComponent(lifecycleOwner) {

    private val viewModel by viewModels<BigSupportInviteViewModel>()

    /**
     * May be null, in which case decor loading and its observer are skipped.
     */
    private val userDecorViewModel by lazy {
        ProfileModule.observeUserTags(requireActivity())
    }

    override fun onCreate() {
        super.onCreate()
        viewModel.loadBigSupportInviteInfo()
        userDecorViewModel?.loadDecor(
            ProfileModule.getSelfUid(),
            DecorType.AVATAR_FRAME,
            true
        )?.observe(viewLifecycleOwner) {
            viewModel.shareSuccessLiveData.setLiveValue(Unit, true)

        }
        // A null invite or medal list yields an empty path list.
        viewModel.inviteStateLiveData.observe(viewLifecycleOwner) { inviteInfo ->
            viewModel.shareImagePath = inviteInfo?.profileData?.medalItems?.map { it.imageUrl }.orEmpty()
            viewModel.shareSuccessLiveData.setLiveValue(Unit, true)
        }
    }
}
