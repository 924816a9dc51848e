/*
 * Shows a rank reward screen as a vertical list of mixed row types loaded by a view model.
 * Router.inject must set rankType from the launching intent before loadData and onInitComponents
 * read it. rankType picks both the reward data requested and the background. Each list the view
 * model emits replaces the adapter items and redraws them.
 */
package com.lanlatix.weparty.rank

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.rank.reward.viewholder.RankRewardDetailViewHolder
import com.lanlatix.weparty.rank.reward.viewholder.RankRewardTimeViewBinder
import com.lanlatix.weparty.rank.reward.viewholder.RankRewardTipsViewHolder
import com.lanlatix.weparty.rank.viewmodel.RankRewardViewModel
import com.lanlatix.weparty.rank.viewmodel.RankViewModelFactory
import databinding.ActivityRankRewardBinding
import app.rank.data.RankRewardDetailData as RankRewardDetail
import app.rank.data.RankRewardTimeData
import app.rank.data.RankRewardTipsData as RankRewardTips
import statusbar.StatusBarHelper

class RankRewardActivity : BaseActivity() {

    /**
     * Inflated with no parent; LazyThreadSafetyMode.NONE skips locking, so this must only be read
     * on the main thread.
     */
    private val binding: ActivityRankRewardBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityRankRewardBinding.bind(layoutInflater.inflate(R.layout.activity_rank_reward, null, false))
    }

    /**
     * Starts at 1, which gets the gift background, and stays 1 when the intent carries no readable
     * extra.
     */
    @JvmField
    var rankType: Int = 1

    override fun onPreCreate() {
        Router.inject(this)
    }

    override fun loadData() {
        rankRewardViewModel.getRewardData(rankType)
    }

    override fun observeViewModel() {
        // The !! throws if the view model ever posts null.
        rankRewardViewModel.rewardData.observe(this) { list ->
            adapter.items = list!!
            // The whole list is replaced, so a full refresh is used instead of item-level updates.
            adapter.notifyDataSetChanged()
        }
    }

    override fun onInitComponents() {
        StatusBarHelper.setTransparent(this)
        setContentView(binding.root)
        binding.topBar.run {
            setToTransparentMode()
            setTitleTextColor(com.lanlatix.weparty.R.color.color_FFFFFF)
        }
        // Background depends on the rank type; unknown types use the gift background
        binding.root.setBackgroundResource(when (rankType) {
            0    -> R.drawable.rank_reward_party_bg
            1    -> R.drawable.rank_reward_gift_bg
            2    -> R.drawable.rank_reward_star_bg
            else -> R.drawable.rank_reward_gift_bg
        })
        
        // Each data class is mapped to its row binder here, before the adapter is attached and any
        // list is shown.
        adapter.register(RankRewardTimeData::class.java, RankRewardTimeViewBinder())
        adapter.register(RankRewardDetail::class.java, RankRewardDetailViewHolder())
        adapter.register(RankRewardTips::class.java, RankRewardTipsViewHolder())
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter
    }

    /**
     * Starts with a null list until the first emission sets items.
     */
    private val adapter: MultiTypeAdapter = MultiTypeAdapter(null)

    private val rankRewardViewModel by viewModels<RankRewardViewModel> {
        RankViewModelFactory()
    }
}
