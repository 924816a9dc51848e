/*
 * Shows one reward in a list cell. Each holder is created with a width derived from the base
 * width, and each bind loads the reward image from its URL and writes the count text from the
 * item's data.
 */
package rocket.reward.ui

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.game.R
import com.lanlatix.weparty.game.rocket.viewmodel.MyRewardItem
import com.lanlatix.weparty.game.databinding.LayoutRocketRewardItemDetailBinding

/**
 * 奖励项适配器
 * 用于显示奖励项的UI
 *
 * @param itemWidth 基准宽度，奖励项宽度取其23%
 */
class RewardItemAdapter(private val itemWidth: Int) :
    ItemViewBinder<MyRewardItem, BindingViewHolder<LayoutRocketRewardItemDetailBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<LayoutRocketRewardItemDetailBinding> {
        val viewHolder = BindingViewHolder(LayoutRocketRewardItemDetailBinding.bind(inflater.inflate(R.layout.layout_rocket_reward_item_detail,
            parent,
            false)))
        viewHolder.binding.root.updateLayoutParams {
            // Cell width is 23% of the base, truncated toward zero: a base of 1080 gives 248.4,
            // stored as 248.
            this.width = (this@RewardItemAdapter.itemWidth * 0.23F).toInt()
        }
        return viewHolder
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<LayoutRocketRewardItemDetailBinding>,
        item: MyRewardItem
    ) {
        // Uri.parse builds a Uri without checking the string, so a malformed URL reaches the image
        // view instead of failing here.
        holder.binding.rewardIv.setImageURI(Uri.parse(item.data.rewardResourceUrl),
            true)
        holder.binding.rewardTv.text = item.data.getCountDesc()
    }
}
