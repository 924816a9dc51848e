/*
 * Renders one ranking-rewards row. It sets a title naming a single rank or a rank range, then adds
 * to linearLayout one NetworkImageTextBinding for each non-null reward, showing its image URL and
 * countDesc. When cpRankingRewards or rewardItems is null, nothing is rewritten, so the holder
 * keeps whatever an earlier bind left.
 */
package com.lanlatix.weparty.couple.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import binding.LinearTextBinding
import binding.NetworkImageTextBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.couple.R
import com.lanlatix.weparty.couple.data.CoupleRankingRewardsData

class CpRankingRewardsAdapter : ItemViewBinder<CoupleRankingRewardsData, RecyclerView.ViewHolder>() {

    class RankingRewardsViewHolder(binding: LinearTextBinding) : BindingViewHolder<LinearTextBinding>(binding)

    /**
     * onBindViewHolder casts back to RankingRewardsViewHolder, so a holder created by another
     * binder would throw ClassCastException there.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return RankingRewardsViewHolder(LinearTextBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: CoupleRankingRewardsData) {
        (holder as RankingRewardsViewHolder).binding.let { binding ->
            item.cpRankingRewards?.let { rankingRewards ->
                rankingRewards.rewardItems?.let { rewardItems ->
                    val minRank = rankingRewards.minRank
                    val maxRank = rankingRewards.maxRank
                    // A rank range shows both bounds, a single rank only one
                    if (maxRank != minRank) {
                        // For example, minRank 4 and maxRank 10 format couple_top2 with 4 and 10.
                        // minRank 1 and maxRank 1 take the else branch with couple_top and 1.
                        binding.titleText.text = String.format(
                            resource.ResourceUtils.getString(R.string.couple_top2),
                            minRank,
                            maxRank
                        )
                    } else {
                        binding.titleText.text = resource.ResourceUtils.getString(R.string.couple_top, minRank)
                    }
                    // Heads from earlier binds are cleared from linearLayout before this bind's
                    // heads are appended.
                    binding.linearLayout.removeAllViews()
                    // Null entries are skipped, so there can be fewer heads than list entries. An
                    // empty list leaves linearLayout with no children.
                    rewardItems.forEach { reward ->
                        reward?.let {
                            // Each reward head is attached straight into the row
                            NetworkImageTextBinding.inflate(LayoutInflater.from(binding.titleText.context), binding.linearLayout, true).apply {
                                ivMain.setImageUrl(it.rewardResourceUrl)
                                tvName.text = it.countDesc
                            }
                        }
                    }
                }
            }
        }
    }
}
