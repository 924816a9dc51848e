/*
 * Renders one user's reward row: avatar, name, a rank label for the top ranks, and up to four
 * reward slots. Creation attaches one UserClickListener per holder, and each bind stores the
 * current item on the holder, so the listener reads whichever row the recycled holder now shows.
 */
package rocket.reward.ui

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.game.rocket.dialog.RocketUserRewardDialog
import com.lanlatix.weparty.game.rocket.viewmodel.RewardDetailItem
import com.lanlatix.weparty.module.operation.activity.RewardDetailData
import com.lanlatix.weparty.game.databinding.LayoutRocketRewardItemDetailBinding
import com.lanlatix.weparty.game.databinding.LayoutRocketRewardUserDetailBinding
import app.rocket.display.getRankLabel
import app.ui.visibility.hide
import app.ui.visibility.show

class RocketUserRewardAdapter(val listener: RocketUserRewardDialog) :
    ItemViewBinder<RewardDetailItem, RocketUserRewardAdapter.UserRewardViewHolder>() {

    /**
     * RecyclerView需要创建新的ViewHolder来显示项目时调用
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): UserRewardViewHolder {
        val binding = LayoutRocketRewardUserDetailBinding.inflate(inflater, parent, false)
        val holder = UserRewardViewHolder(binding)

        // 设置点击监听器
        binding.ivAvatar.setOnClickListener(UserClickListener(holder, this))
        return holder
    }

    /**
     * 将数据绑定到已存在的ViewHolder
     */
    override fun onBindViewHolder(holder: UserRewardViewHolder, item: RewardDetailItem) {
        // 保存当前项到holder，用于点击事件
        holder.item = item
        val reward = item.data
        val userInfo = reward.userInfo

        holder.binding.apply {
            // 加载用户头像
            ivAvatar.setImageUrl(userInfo?.url)

            // 设置用户名
            if (userInfo != null) {
                tvName.setUser(userInfo)
            } else {
                // Without user info, the name falls back to the bare uid through the other setUser
                // overload.
                tvName.setUser(reward.uid)
            }

            // 根据排名判断显示样式
            if (reward.rank <= 3) {
                tvRank.show()
                tvRank.text = getRankLabel(reward.rank)
            } else {
                tvRank.hide()
            }

            // 绑定奖励信息
            UserRewardViewHolder.bindRewardView(vReward1, reward.rewards.getOrNull(0))
            UserRewardViewHolder.bindRewardView(vReward2, reward.rewards.getOrNull(1))
            UserRewardViewHolder.bindRewardView(vReward3, reward.rewards.getOrNull(2))
            UserRewardViewHolder.bindRewardView(vRewardOnline, reward.rewards.getOrNull(3))
        }
    }

    class UserRewardViewHolder(binding: LayoutRocketRewardUserDetailBinding) :
        BindingViewHolder<LayoutRocketRewardUserDetailBinding>(binding) {

        // 保存当前项，用于点击事件处理
        var item: RewardDetailItem? = null

        companion object {
            // 绑定奖励信息到视图
            fun bindRewardView(rewardItem: LayoutRocketRewardItemDetailBinding, reward: RewardDetailData?) {
                val binding = rewardItem
                // Hiding on null keeps a recycled row from showing a reward left over from an
                // earlier bind.
                if (reward == null) {
                    binding.root.hide()
                    return
                }
                binding.root.show()

                // 加载奖励图片
                val rewardUri = Uri.parse(reward.rewardResourceUrl)
                binding.rewardIv.setImageURI(rewardUri, true)

                // 显示奖励描述
                binding.rewardTv.text = reward.getCountDesc()
            }
        }
    }
}
