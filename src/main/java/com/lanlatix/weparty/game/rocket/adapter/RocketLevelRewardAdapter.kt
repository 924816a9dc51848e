/*
 * Binds each reward entry in a list. The icon and type title are shown only on the RoomOnlineUser
 * tab, while the reward image and count are set for every tab. Each entry's width is fixed to 30
 * percent of the parent width given at construction.
 */
package com.lanlatix.weparty.game.rocket.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.game.rocket.data.TopRewardTabIndex
import com.lanlatix.weparty.module.operation.activity.RewardDetailData
import app.ui.binding10.ImageTextListBinding
import app.ui.visibility.ViewVisibilityUtils

class RocketLevelRewardAdapter(
    private val tabIndex: TopRewardTabIndex?,
    private val parentWidth: Int
) : ItemViewBinder<RewardDetailData, RocketLevelRewardAdapter.RewardViewHolder>() {

    inner class RewardViewHolder(binding: ImageTextListBinding) : BindingViewHolder<ImageTextListBinding>(binding)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RewardViewHolder {
        return RewardViewHolder(ImageTextListBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RewardViewHolder, item: RewardDetailData) {
        val viewHolder = holder
        // A null tabIndex falls to the else branch, so the icon and title stay hidden.
        when(tabIndex) {
            TopRewardTabIndex.RoomOnlineUser -> {
                ViewVisibilityUtils.show(viewHolder.binding.iconView)
                ViewVisibilityUtils.show(viewHolder.binding.titleText)
                viewHolder.binding.titleText.text = item.getResourceTypeName()
            }
            else -> {
                ViewVisibilityUtils.hide(viewHolder.binding.iconView)
                ViewVisibilityUtils.hide(viewHolder.binding.titleText)
            }
        }
        viewHolder.binding.itemList.rewardIv.setImageURI(Uri.parse(item.rewardResourceUrl), true)
        viewHolder.binding.itemList.rewardTv.text = item.getCountDesc()
        // Width is recomputed on every bind. For example, a parentWidth of 1000 gives 300, with
        // any fraction dropped by toInt. Assigning layoutParams back makes the view apply the new
        // width.
        viewHolder.binding.root.apply {
            layoutParams = layoutParams.apply {
                width = (parentWidth * 0.3f).toInt()
            }
        }
    }
}
