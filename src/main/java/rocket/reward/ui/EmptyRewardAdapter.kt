/*
 * Supplies a blank placeholder cell for reward lists: it inflates a fixed layout and sets the root
 * width to the value given at construction, so each placeholder spans exactly that width.
 */
package rocket.reward.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.game.R
import com.lanlatix.weparty.game.rocket.viewmodel.RewardPlaceholderItem
import com.lanlatix.weparty.game.databinding.LayoutRocketMyEmtpyRewardBinding

/**
 * 空奖励占位适配器
 *
 * @param width 占位视图的宽度
 */
class EmptyRewardAdapter(private val width: Int) :
    ItemViewBinder<RewardPlaceholderItem, BindingViewHolder<LayoutRocketMyEmtpyRewardBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<LayoutRocketMyEmtpyRewardBinding> {
        // Passing false for attachToRoot lets the RecyclerView attach the view itself, while
        // inflating against the parent still gives the root layout params for updateLayoutParams
        // to change.
        val viewHolder =
            BindingViewHolder(LayoutRocketMyEmtpyRewardBinding.bind(inflater.inflate(R.layout.layout_rocket_my_emtpy_reward,
                parent,
                false)))
        // Width is applied once at creation rather than on bind, since the binder has no data that
        // could vary it.
        viewHolder.binding.root.updateLayoutParams { this.width = this@EmptyRewardAdapter.width }
        return viewHolder
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<LayoutRocketMyEmtpyRewardBinding>,
        item: RewardPlaceholderItem
    ) {
        // 空占位不需要绑定数据
    }
}
