/*
 * Keeps a user's profile and follow state for one user id and passes each update to hooks that
 * subclasses override. onCreate cannot be overridden and runs a fixed sequence: initView, then
 * observeViewModel, then loadUserInfo. User info can come from a cached lookup, flagged true, or
 * from the profile view model, flagged false. Both paths store it in userInfo before calling
 * onUserInfoChanged. Follow results are filtered to this user and stored before
 * onFollowStateChanged runs.
 */
package com.lanlatix.weparty.profile.userprofile.component

import androidx.lifecycle.LifecycleOwner
import app.common.base.Result2
import app.common.base.lazyNone
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.weparty.module.follow.FollowModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.profile.viewmodel.ProfileViewModel

/**
 * 通用用户信息组件基类
 * 功能：用户信息更新（UI 更新由子类实现）
 */
abstract class BaseProfileViewComp(lifecycleOwner: LifecycleOwner, val userId: Long) :
    ViewComponent(lifecycleOwner) {

    /**
     * Stays null until the cache or the view model supplies a value; after that, the latest
     * delivery replaces it.
     */
    var userInfo: UserInfo? = null

    // 是否关注他人
    var following = false

    // 是否被他人关注
    var followedBy = false

    /**
     * userId 是否为自己
     */
    val isSelf: Boolean by lazyNone {
        // Evaluated once, on first access.
        userId == ProfileModule.getSelfUid()
    }

    val profileViewModel by viewModels<ProfileViewModel>()

    val followViewModel by lazyNone {
        // This may be null, and the observer below uses safe calls, so in that case no follow
        // updates ever arrive.
        FollowModule.getFollowObserver(requireActivity())
    }

    open fun initView() {}

    /** Loads what the component shows; the page calls it when it (re)loads. */
    open fun loadData() {}

    open fun observeViewModel() {
        // Failures and successes with null data are ignored, so userInfo keeps its previous value.
        profileViewModel.userInfoResult.observe(viewLifecycleOwner) { userInfoResult ->
            when (userInfoResult) {
                is Result2.Success -> {
                    val userInfo = userInfoResult.data
                    if (userInfo != null) {
                        this.userInfo = userInfo
                        onUserInfoChanged(userInfo, false)
                    }
                }

                else -> {}
            }
        }

        followViewModel?.observeFollowState(userId)?.observe(viewLifecycleOwner) { followedTypeInfoResult ->
            when (followedTypeInfoResult) {
                is Result2.Success -> {
                    val followedTypeInfo = followedTypeInfoResult.data
                    // Results for other uids are skipped, leaving both flags unchanged.
                    if (followedTypeInfo.uid == userId) {
                        following = followedTypeInfo.isFollowed
                        // followedBy is filled from isSpecialFollowed.
                        followedBy = followedTypeInfo.isSpecialFollowed
                        onFollowStateChanged(following, followedBy)
                    }
                }

                else -> {}
            }
        }
    }

    open fun loadUserInfo() {
        val userInfo = ProfileModule.getUserInfo(userId)
        if (userInfo != null) {
            this.userInfo = userInfo
            onUserInfoChanged(userInfo, true)
        }
    }

    /**
     * Observers are registered before the cache is read, and subclasses customise behaviour only
     * through the open hooks.
     */
    final override fun onCreate() {
        super.onCreate()

        initView()
        observeViewModel()
        loadUserInfo()
    }

    /**
     * 用户信息有更新的时候统一在此回调
     */
    open fun onUserInfoChanged(userInfo: UserInfo, isUserInfoFromCache: Boolean) {

    }

    /**
     * 用户关注状态有更新的时候统一在此回调
     */
    open fun onFollowStateChanged(isFollowed: Boolean, isSpecialFollowed: Boolean) {

    }

}
