/*
 * Binds BigSupportInviteRewardItemData into rows of the LayoutBigSupportInviteGetRewardItemBinding
 * layout, showing the reward image, a name and a count. The rows keep the size their layout
 * declares, and the same casting pattern as the other delegates applies to holder and binding.
 */
package invite.share.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.invite.reward.BigSupportInviteRewardItemData
import com.lanlatix.weparty.operation.databinding.LayoutBigSupportInviteGetRewardItemBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.App

class RewardListDelegate : ItemViewBinder<BigSupportInviteRewardItemData, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return BindingViewHolder(LayoutBigSupportInviteGetRewardItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: BigSupportInviteRewardItemData) {
        val viewHolder = holder as BindingViewHolder<*>
        val reward = item.reward

        val binding = viewHolder.binding as LayoutBigSupportInviteGetRewardItemBinding
        binding.ivReward.setImageUrl(reward.rewardResourceUrl)
        // The name depends on language: the current code from the app-wide language manager is
        // read at each bind, so rows bound after a language change use the new code.
        binding.tvName.text = reward.getRewardName(App.instance.languageManager.languageCode)
        binding.tvCount.text = reward.getCountDesc()
    }
}
