/*
 * Shows a user's profile screen, split into view components that share one binding, this activity
 * and the userId, plus tab pages in a pager linked to a tab layout. Each tab fragment gets the
 * userId in its arguments. Observing loads the cached profile and records a visit when the profile
 * is someone else's. Every resume reports a show event and refreshes profile and follow data.
 * Whether the profile is the user's own is decided by comparing userId with the self uid.
 */
package com.lanlatix.weparty.profile.userprofile

import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.lanlatix.weparty.profile.databinding.ActivityUserProfileBinding
import app.common.base.lazyNone
import resource.getString as getStringResources
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.recycleview.adapter.BaseActivityStateAdapter
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.weparty.module.follow.FollowModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.visitors.VisitorsModule
import com.lanlatix.weparty.profile.stat.ProfileStatEvent
import com.lanlatix.weparty.profile.userprofile.component.ProfileBgAnimViewComp
import com.lanlatix.weparty.profile.userprofile.component.ProfileBubbleComp
import com.lanlatix.weparty.profile.userprofile.component.ProfileHeaderBgViewComp
import com.lanlatix.weparty.profile.userprofile.component.ProfileToolBarViewComp as ProfileTopBarViewComp
import com.lanlatix.weparty.profile.userprofile.component.ProfileBottomOperationViewComp as ProfileUserActionViewComp
import com.lanlatix.weparty.profile.userprofile.component.ProfileUserBasisInfoComp
import com.lanlatix.weparty.profile.userprofile.view.ProfileTabData
import com.lanlatix.weparty.profile.viewmodel.ProfileViewModel

class UserProfileActivity : BaseActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * The components and setContentView all use this one inflated view tree.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityUserProfileBinding.inflate(layoutInflater) }
    val profileViewModel by viewModels<ProfileViewModel>()
    /**
     * Held as a Lazy rather than delegated, so callers read .value and skip the call when it is
     * null.
     */
    val followViewModel = lazyNone { FollowModule.getFollowObserver(this) }
    /**
     * Tab positions follow the enum's declaration order.
     */
    val tabs by lazyNone { ProfileTabData.values() }
    val visitorsViewModel = lazyNone { VisitorsModule.getVisitors(this) }
    /**
     * Components capture the value userId has when onPreInit runs, since a Long is passed by
     * value; a later assignment does not reach them.
     */
    var userId: Long = 0L
    var initialTabIndex = DEFAULT_INDEX

    override fun onPreInit() {
        ProfileHeaderBgViewComp(userId, binding, this).registerLifecycle()

        ProfileTopBarViewComp(userId,binding,this).registerLifecycle()

        ProfileUserBasisInfoComp(userId,binding,this).registerLifecycle()

        ProfileUserActionViewComp(userId,binding,this).registerLifecycle()

        // Unlike the others, this component gets only the two animation views, not the whole
        // binding.
        ProfileBgAnimViewComp(binding.coverBoardAnim, binding.enterAnim,this,userId).registerLifecycle()

        ProfileBubbleComp(userId,binding,this).registerLifecycle()
    }

    override fun onPreCreate() {
        Router.inject(this)
    }

    override fun onInitComponents() {
        setContentView(binding.root)
        val tabAdapter = TabAdapter()
        binding.profileVp.apply {
            adapter = tabAdapter
            // A limit equal to the tab count keeps every page alive: with 3 tabs, all 3 stay
            // created.
            offscreenPageLimit = tabs.size
        }
        binding.tabLayout.setupWithViewPager(binding.profileVp, tabAdapter, DEFAULT_INDEX)
        // The tab layout is set up at DEFAULT_INDEX, so this line moves the pager to
        // initialTabIndex when the two differ.
        binding.profileVp.currentItem = initialTabIndex

    }

    override fun onObserveViewModel() {
        profileViewModel.getUserProfileInfoFromCache(userId)
        if (!isSelfProfile()) {
            visitorsViewModel.value?.visit(userId)
        }
    }

    override fun onResume() {
        super.onResume()
        val page = if (isSelfProfile()) ProfileStatEvent.Page.MASTER else ProfileStatEvent.Page.GUEST

        ProfileStatEvent(CommonEventValue.Action.SHOW).apply {
            pageParam.value = page
        }.report()

        profileViewModel.getUserProfileInfo(userId)
        // Both follow calls run on every resume, not just the first.
        if (!isSelfProfile()) {
            followViewModel.value?.removeFan(userId)
        }

        if (!isSelfProfile()) {
            followViewModel.value?.unfollowUser(userId)
        } else {
            followViewModel.value?.clearFollowCache()
        }
        profileViewModel.removeItem(userId)
        profileViewModel.getLikeYouInfo(userId)
    }

    fun isSelfProfile(): Boolean {
        return userId == ProfileModule.getSelfUid()
    }

    inner class TabAdapter : BaseActivityStateAdapter(this@UserProfileActivity) {
        override fun getItemCount(): Int = tabs.size
        /**
         * Each call builds a new fragment and passes the userId under "extra_uid".
         */
        override fun createFragment(position: Int): Fragment = tabs[position].createFragment().apply {
            arguments = Bundle().apply {
                putLong("extra_uid", userId)
            }
        }

        /**
         * The tag is the tab's localized title text.
         */
        override fun getFragmentTag(position: Int): String = tabs[position].title.getStringResources()
    }

}
