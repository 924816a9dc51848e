/*
 * Turns RankRewards items into banner pages through ItemBinderRouter, which receives the data
 * list. Every view type inflates the same ItemRewardImageBannerBinding, and each bind shows the
 * reward image and count description, the same two fields as the gift cells in
 * FamilyRankRewardAdapter.
 */
package family.rank.adapters

import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.module.family.data.RankRewards
import family.binding.ItemRewardImageBannerBinding
import adapter.ItemBinderRouter

class RewardImageBannerAdapter(dataList: List<Any>?) : ItemBinderRouter(dataList) {
    override fun createViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*> {
        val inflater = LayoutInflater.from(parent.context);
        val binding =
            ItemRewardImageBannerBinding.inflate(inflater, parent, false);
        return BindingViewHolder(binding)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        (holder as BindingViewHolder<*>).apply {
            // The cast throws ClassCastException for any item that is not RankRewards.
            val rankReward = item as RankRewards;
            (binding as ItemRewardImageBannerBinding).apply {
                ivRewardGift.setImageUrl(rankReward.rewardResourceUrl);
                tvPropName.text = rankReward.countDesc;
            }
        }

    }
}
