/*
 * Binds a FamilyRewardInfo into a banner header. Reward images cycle in an indicator-equipped
 * banner tied to the supplied LifecycleOwner. The header also shows the coin count as its title,
 * an avatar, the member name, and a striped background. A close icon appears only for a positive
 * uid.
 */
package family.rank.adapters

import resource.ResourceUtils

import app.family.model.FamilyRewardInfo

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.commonui.widget.banner.indicator.CircleIndicator
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.family.R
import com.lanlatix.weparty.module.family.data.RankRewards

import app.ui.visibility.hide
import app.ui.visibility.show

import family.binding.BannerHeaderBinding

/**
 * The same lifecycleOwner is handed to every banner this binder binds.
 */
class FamilyWeeklyRewardBinder(val lifecycleOwner: LifecycleOwner): ItemViewBinder<FamilyRewardInfo, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): RecyclerView.ViewHolder {
        val binding = BannerHeaderBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: FamilyRewardInfo,
    ) {
        val bindingViewHolder = holder as BindingViewHolder<BannerHeaderBinding>
        val binding = bindingViewHolder.binding
        // The adapter starts empty and receives the rewards only after it is set on the banner.
        val adapter = RewardImageBannerAdapter(emptyList<RankRewards>())
        binding.bannerView.run {
            loopTime = 2000L
            setLifecycleOwner(lifecycleOwner)
            // Banner radius and indicator width are given in dp and converted to pixels for the
            // screen's density.
            bannerRadius = ScreenUtil.dpToPx(12f)
            setIndicator(CircleIndicator(context, null), true);
            indicator.indicatorConfig.width = ScreenUtil.dpToPx(30f)
            this.adapter = adapter
        }
        adapter.setDatas(item.rewards)
        binding.titleView.text = item.coins.toString()
        // Stripe rule matches FamilyRewardMyBinder: even layout positions use the first color, odd
        // ones the second.
        val bgRes = if(bindingViewHolder.layoutPosition % 2 == 0) com.lanlatix.weparty.R.color.color_FF007D55 else com.lanlatix.weparty.R.color.color_FF095A40
        binding.contentLayout.setBackgroundColor(ResourceUtils.getColor(bgRes))
        binding.avatarView.bindAvatar(item.avatar, item.uid, R.drawable.bg_family_reward_avatar_border_1, true)
        binding.subtitleView.run {
            // A TextView must be selected before a marquee ellipsize will scroll a name that is
            // too long.
            isSelected = true
            text = item.name
        }
        // Both branches are needed because holders are recycled: a uid of 0 or below must hide an
        // icon a previous item showed.
        if (item.uid > 0) binding.closeIconView.show() else binding.closeIconView.hide()
    }
}
