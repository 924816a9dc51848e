/*
 * Lays out reward tiles for BigSupportInviteRewardItemData, each sized to a fixed fraction of a
 * parent width that is given at construction. Binding sets the image from the reward's resource
 * URL, the name from its resource type and the count text from getCountDesc.
 */
package invite.share.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.invite.reward.BigSupportInviteRewardItemData
import com.lanlatix.weparty.operation.databinding.LayoutBigSupportInviteRewardItemBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder

class RewardItemDelegate(
    val parentWidth: Int
) : ItemViewBinder<BigSupportInviteRewardItemData, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return BindingViewHolder(LayoutBigSupportInviteRewardItemBinding.inflate(inflater, parent, false).apply {
            // Inflating against parent without attaching still gives the root the layout params
            // generated by parent, and this cast relies on that. Width is set once for each
            // holder, so rebinding never resizes the tile: parentWidth 1080 gives (1080 *
            // 0.3).toInt() = 324.
            root.layoutParams = (root.layoutParams as ViewGroup.LayoutParams).apply {
                width = (parentWidth * 0.3F).toInt()
            }
        })
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: BigSupportInviteRewardItemData) {
        val viewHolder = holder as BindingViewHolder<*>
        val data = item
        val reward = data.reward

        val binding = viewHolder.binding as LayoutBigSupportInviteRewardItemBinding
        binding.ivReward.setImageUrl(reward.rewardResourceUrl)
        binding.tvName.text = reward.getResourceTypeName()
        binding.tvCount.text = reward.getCountDesc()
    }
}
