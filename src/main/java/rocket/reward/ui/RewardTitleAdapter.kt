/*
 * Binds section titles in a reward list. The holder inflates the title layout, and each bind
 * either hides the text view when the title is null or empty, or shows it and sets the text.
 */
package rocket.reward.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.game.rocket.viewmodel.RewardTitleItem
import com.lanlatix.weparty.game.databinding.LayoutRocketRewardTitleItemBinding
import app.ui.visibility.hide
import app.ui.visibility.show

class RewardTitleAdapter : ItemViewBinder<RewardTitleItem, RewardTitleAdapter.TitleViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): TitleViewHolder {
        val binding = LayoutRocketRewardTitleItemBinding.inflate(inflater, parent, false)
        return TitleViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TitleViewHolder, item: RewardTitleItem) {
        // 根据标题是否为空决定显示/隐藏文本视图
        if (item.title.isNullOrEmpty()) {
            // Hiding here matters because holders are recycled; without it, a title from an
            // earlier item would stay visible on an empty one.
            holder.binding.tvTitle.hide()
        } else {
            holder.binding.tvTitle.show()
            // 设置标题文本
            holder.binding.tvTitle.text = item.title
        }
    }

    class TitleViewHolder(binding: LayoutRocketRewardTitleItemBinding) :
        BindingViewHolder<LayoutRocketRewardTitleItemBinding>(binding)
}
