/*
 * Renders one room-task reward per list row: the binder inflates the item layout once for each
 * view holder, and on each bind fills the image, count and description from the reward item.
 */
package app.room.task

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.module.roomtask.data.RoomTaskFinishRewardItem
import ui.binding2.LayoutTaskFinishItemBinding

class RoomTaskRewardItemBinder :
    ItemViewBinder<RoomTaskFinishRewardItem, BindingViewHolder<LayoutTaskFinishItemBinding>>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<LayoutTaskFinishItemBinding> {
        val binding = LayoutTaskFinishItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<LayoutTaskFinishItemBinding>,
        item: RoomTaskFinishRewardItem
    ) {
        val h = holder.binding
        h.ivReward.setImageUrl(item.rewardImg)
        // The count goes straight into the text view with no formatting, so it appears exactly as
        // the reward item holds it.
        h.tvRewardCount.text = item.rewardCount
        h.tvRewardDesc.text = item.rewardDesc
    }
}
