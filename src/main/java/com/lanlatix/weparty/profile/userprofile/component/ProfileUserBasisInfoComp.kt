package com.lanlatix.weparty.profile.userprofile.component

import androidx.lifecycle.LifecycleOwner
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.profile.databinding.ActivityUserProfileBinding

/**
 * Profile - 用户基础信息（头像、昵称、ID）
 */
class ProfileUserBasisInfoComp(
    userId: Long,
    val binding: ActivityUserProfileBinding,
    lifecycleOwner: LifecycleOwner
) : BaseProfileViewComp(lifecycleOwner, userId) {

    override fun initView() {
        binding.layoutProfileInfo.ivAvatar.setOnClickListener(AvatarClickListener(this))
    }

    override fun onUserInfoChanged(userInfo: UserInfo, isUserInfoFromCache: Boolean) {
        super.onUserInfoChanged(userInfo, isUserInfoFromCache)
        with(binding.layoutProfileInfo) {
            ivAvatar.setImageUrl(userInfo.url)
            tvName.setUser(userInfo)
            userIdView.setUserInfo(userInfo)
        }
    }
}
