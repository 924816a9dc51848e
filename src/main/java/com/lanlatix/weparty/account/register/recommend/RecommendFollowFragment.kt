/*
 * Shows a three-column grid of recommended users, all preselected, from which the user picks whom
 * to follow before going to the main screen. The users come from the fragment arguments in
 * onViewCreated. When none are given, the follow view model is asked for a gender tab, and its
 * new-fans result fills the grid instead. Item taps flip flags inside recommendItemList, which the
 * finish button later reads to collect uids. Any followers emission dismisses the loading and
 * routes home.
 */
package com.lanlatix.weparty.account.register.recommend

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import app.common.base.Result2
import app.common.base.lazyNone as lazyInit
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.App
import com.lanlatix.weparty.account.R
import app.account.ui.ListBinding
import com.lanlatix.weparty.account.stat.AccountFriendRecommendStatEvent
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.follow.FollowModule
import com.lanlatix.weparty.module.follow.data.FollowOpFrom
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.Gender
import com.lanlatix.weparty.module.profile.data.UserInfo
import recycler.decoration.GridSpacingDecoration

class RecommendFollowFragment : BaseFragment(R.layout.fragment_recommend_follow) {
    private val binding by viewBinding(ListBinding::bind)

    /**
     * Nullable, and every use goes through ?., so when it is null each request and observer is
     * skipped.
     */
    private val followViewModel by lazy { FollowModule.getFollowObserver(this) }

    /**
     * Assigned in initViews only while an activity is attached.
     */
    private lateinit var gridLayoutManager: GridLayoutManager

    private val listAdapter by lazyInit {
        MultiTypeListAdapter(RecommendItemDiffCallback())
    }

    /**
     * The click listener mutates these items in place, so this list always holds the current
     * selections the finish handler reads.
     */
    private var recommendItemList = listOf<RecommendFollowItemData>()

    private var recommendUserInfoList = arrayListOf<UserInfo>()

    private fun goHome() {
        activity?.also {
            // Clearing the task leaves the main screen alone on the stack, so back cannot return
            // here. This fragment's arguments, or an empty bundle, are forwarded.
            Router.createRequest(it, "/main").also { request ->
                request.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                request.addBundleExtras(arguments ?: Bundle())
            }.route()
        }
    }

    // Shows the users passed in the arguments, otherwise asks for recommendations by gender
    private fun updateRecommendListIfNeed() {
        if (recommendUserInfoList.isNotEmpty()) {
            recommendItemList = recommendUserInfoList.map { RecommendFollowItemData(it) }
            listAdapter.submitList(recommendItemList)
        } else {
            // Falls back to MALE when self info is missing; the result arrives through
            // observeNewFans.
            followViewModel?.setFollowTab(ProfileModule.getSelfInfo()?.gender ?: Gender.MALE.gender)
        }
    }

    override fun initViews() {
        super.initViews()

        binding.pixelBg.setOnClickListener {
            AccountFriendRecommendStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                btnKey.set(AccountFriendRecommendStatEvent.Btn.CLOSE)
            }.report()
            goHome()
        }

        listAdapter.register(RecommendFollowItemData::class.java, RecommendFollowItemBinder())
        // Three columns, matching the span count given to the spacing decoration below.
        activity?.let { gridLayoutManager = GridLayoutManager(it, 3) }
        val recyclerView = binding.recycler
        recyclerView.layoutManager = gridLayoutManager
        recyclerView.adapter = listAdapter
        val itemDecoration = GridSpacingDecoration(3, ScreenUtil.dpToPx(32f), ScreenUtil.dpToPx(16f), true)
        recyclerView.addItemDecoration(itemDecoration)

        binding.backButton.setOnClickListener {
            AccountFriendRecommendStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                btnKey.set(AccountFriendRecommendStatEvent.Btn.FINISH)
            }.report()

            // A linked set keeps grid order and collapses repeated uids, so the same user listed
            // twice is followed once.
            val selectFollows = linkedSetOf<Long>()
            recommendItemList.forEach { itemData ->
                if (itemData.isSelected) {
                    selectFollows.add(itemData.userInfo.uid)
                }
            }

            // With nothing selected no follow request is sent and no loading is shown.
            if (selectFollows.isEmpty()) {
                goHome()
                return@setOnClickListener
            }

            // Only the observeFollowers callback dismisses this loading.
            showLoading()
            followViewModel?.followUsers(
                uids = selectFollows,
                from = FollowOpFrom.RECOMMEND_FOLLOW,
                scene = FromScene.RECOMMEND_FOLLOW,
                extra = App.instance.mediaManager.getActiveChannelId()
            )
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        followViewModel?.observeNewFans()?.observe(viewLifecycleOwner, Observer { result ->
            when (result) {
                is Result2.Success -> {
                    // Fresh items start selected again, so earlier toggles are discarded; results
                    // other than Success leave the grid as it is.
                    recommendItemList = result.data.map { RecommendFollowItemData(it) }
                    listAdapter.submitList(recommendItemList)
                }
                else -> {}
            }
        })

        followViewModel?.observeFollowers()?.observe(viewLifecycleOwner, Observer {
            // Runs on any emission, whatever its content, so a failed follow still leaves for
            // home.
            dismissLoading()
            goHome()
        })
    }

    override fun onResume() {
        super.onResume()
        AccountFriendRecommendStatEvent(CommonEventValue.Action.SHOW).apply {
            pageKey.set(AccountFriendRecommendStatEvent.Page.FRIEND_RECOMMEND)
        }.report()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing key gives an empty list, which makes updateRecommendListIfNeed request
        // recommendations by gender.
        recommendUserInfoList = arguments?.getParcelableArrayList("key_recommend_user_info_list") ?: arrayListOf()
        updateRecommendListIfNeed()
    }
}
