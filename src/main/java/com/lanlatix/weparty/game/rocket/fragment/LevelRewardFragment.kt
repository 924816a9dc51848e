/*
 * Shows one tab's rocket level rewards in a horizontal list, fed by a view model shared with the
 * parent fragment. onCreate runs Router.inject, so tabIndex comes from the arguments before
 * initViews hands it to the cell adapter. observeViewModel then takes this tab's entry from each
 * reward update and submits it to the list.
 */
package com.lanlatix.weparty.game.rocket.fragment

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.mvvm.view.viewBinding as fragmentViewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.game.R
import com.lanlatix.weparty.game.databinding.FragmentRocketLevelRewardBinding
import com.lanlatix.weparty.game.rocket.adapter.RocketLevelRewardAdapter
import com.lanlatix.weparty.game.rocket.data.TopRewardTabIndex
import com.lanlatix.weparty.game.rocket.viewmodel.RocketViewModel
import com.lanlatix.weparty.game.viewmodel.GameViewModelFactory
import com.lanlatix.weparty.module.operation.activity.RewardDetailData
import app.common.base.lazyNone

class LevelRewardFragment : BaseFragment(R.layout.fragment_rocket_level_reward) {

    /**
     * Filled from the arguments by Router.inject; while null, the observer ignores every update.
     */
    var tabIndex: TopRewardTabIndex? = null
    private val binding by fragmentViewBinding(FragmentRocketLevelRewardBinding::bind)
    private val listAdapter: MultiTypeListAdapter<RewardDetailData> by lazyNone {
        MultiTypeListAdapter()
    }
    /**
     * Refilled in place on each update, so it holds the rewards last submitted.
     */
    var rewardList: ArrayList<RewardDetailData> = arrayListOf()
    // Shared with the parent fragment
    private val rocketViewModel: RocketViewModel by viewModels({ requireParentFragment() }) { GameViewModelFactory() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun initViews() {
        super.initViews()
        // Each cell gets the tab index and 90% of the screen width; for example, a 1080 px screen
        // gives 972 px.
        listAdapter.register(RewardDetailData::class.java, RocketLevelRewardAdapter(tabIndex, (ScreenUtil.getScreenWidth() * 0.9F).toInt()))
        binding.rewardRv.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.rewardRv.adapter = listAdapter
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Bound to viewLifecycleOwner, so updates stop once the view is destroyed.
        rocketViewModel.rewardDetailLiveData.observe(viewLifecycleOwner) {
            val index = tabIndex ?: return@observe
            // If this tab has no entry in the map, the list is emptied.
            val rewardList = it[index.index] ?: emptyList()
            this@LevelRewardFragment.rewardList.clear()
            this@LevelRewardFragment.rewardList.addAll(rewardList)
            this.listAdapter.submitList(this@LevelRewardFragment.rewardList)
        }
    }

}
