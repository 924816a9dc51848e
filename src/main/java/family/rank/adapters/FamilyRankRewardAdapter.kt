/*
 * Binds one reward row per FamilyRewardInfo: a rank marker and a nested horizontal list of that
 * rank's reward gifts. On each bind, onBindViewHolder builds a new MultiTypeListAdapter, registers
 * the inner RewardGiftAdapter for RankRewards, attaches it to the row's horizontal RecyclerView
 * and submits the row's rewards, which RewardGiftAdapter then draws one gift cell at a time. Ranks
 * 1 to 5 show a numbered drawable with the text hidden, and any other rank shows a formatted text
 * label over a default drawable. Items must be FamilyRewardInfo and nested items RankRewards,
 * since both binders cast without checking.
 */
package family.rank.adapters

import app.family.model.FamilyRewardInfo
import app.ui.visibility.ViewVisibilityUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.family.R
import com.lanlatix.weparty.module.family.data.RankRewards
import family.binding.ItemFamilyRankRewardBinding
import family.binding.ItemFamilyTreeRewardGiftBinding
import recycler.decoration.HorizontalSpacingDecoration
import resource.ResourceUtils

class FamilyRankRewardAdapter : ItemViewBinder<Any, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        return BindingViewHolder(ItemFamilyRankRewardBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        (holder as BindingViewHolder<*>).apply {
            // The unchecked cast throws ClassCastException if this binder is given any item other
            // than FamilyRewardInfo.
            val rankReward = item as FamilyRewardInfo
            (binding as ItemFamilyRankRewardBinding).apply {
                // A fresh adapter on every bind replaces whatever adapter a recycled row held, so
                // the gift list always matches the current item.
                val multiTypeListAdapter = MultiTypeListAdapter<Any>()
                // Ranks 1 to 5 hide this text, and the else branch below overwrites it with the
                // formatted label, so this plain number is never what ends up on screen.
                this.tvRewardNo.text = "${rankReward.rank}"
                multiTypeListAdapter.register(RankRewards::class.java, RewardGiftAdapter())
                this.recyclerViewGift.apply {
                    layoutManager = LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false)
                    isNestedScrollingEnabled = false;
                    // Without this check, each rebind of a recycled row would add another spacing
                    // decoration to the same RecyclerView, widening the gaps every time.
                    if (itemDecorationCount == 0) {
                        addItemDecoration(
                            HorizontalSpacingDecoration(43F, 10F, 43F)
                        )
                    }
                    adapter = multiTypeListAdapter
                    multiTypeListAdapter.submitList(rankReward.rewards)
                }

                // Ranks 1-5 are shown by an icon only; later ranks also show the number as text.
                with(this.tvRewardNo) {
                    if (rankReward.rank < 6) {
                        ViewVisibilityUtils.hide(this)
                    } else {
                        ViewVisibilityUtils.show(this)
                    }
                }
                // Example: rank 3 sets family_tree_reward_3_ic and leaves the text hidden. Rank 7
                // shows the text, sets it to family_rank_count_label formatted with "7" and
                // trimmed, and uses the default drawable. Ranks of 0 or below also reach the else
                // branch, so they show the label too, even though the check above hid it.
                when (rankReward.rank) {
                    1 -> {
                        this.ivRewardNo.setImageResource(R.drawable.family_tree_reward_1_ic);
                    }
                    2 -> {
                        this.ivRewardNo.setImageResource(R.drawable.family_tree_reward_2_ic);
                    }
                    3 -> {
                        this.ivRewardNo.setImageResource(R.drawable.family_tree_reward_3_ic);
                    }
                    4 -> {
                        this.ivRewardNo.setImageResource(R.drawable.family_tree_reward_4_ic);
                    }
                    5 -> {
                        this.ivRewardNo.setImageResource(R.drawable.family_tree_reward_5_ic);
                    }
                    else -> {
                        ViewVisibilityUtils.show(this.tvRewardNo)
                        this.tvRewardNo.text = ResourceUtils.getString(
                            R.string.family_rank_count_label, rankReward.rank.toString()
                        ).trim()
                        this.ivRewardNo.setImageResource(R.drawable.family_tree_reward_defualt_ic);
                    }
                }
            }
        }
    }

    /**
     * An inner class of the outer binder that is registered anew on each bind for RankRewards and
     * fills one gift cell with the reward image and its count description.
     */
    inner class RewardGiftAdapter : ItemViewBinder<Any, RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): RecyclerView.ViewHolder {
            return BindingViewHolder(ItemFamilyTreeRewardGiftBinding.inflate(inflater, parent, false))
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
            (holder as BindingViewHolder<*>).apply {
                val rankReward = item as RankRewards
                (binding as ItemFamilyTreeRewardGiftBinding).apply {
                    this.ivRewardGift.setImageUrl(rankReward.rewardResourceUrl)
                    this.tvPropName.text = rankReward.countDesc
                }
            }
        }
    }

}
