/*
 * Builds the rocket panel's reward section: a ViewPager2 of reward pages for each level, linked to
 * a TabLayout. onCreate needs a host fragment. It creates RewardPagerAdapter and hooks up
 * TabLayoutMediator and a selection listener, and all three read level and selectedTabPosition
 * back from this component. The companion's map sets which tabs each level has. applyTabStyle
 * draws a tab's label and its selected or unselected look.
 */
package com.lanlatix.weparty.game.rocket.comp

import android.graphics.Typeface
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lanlatix.weparty.game.databinding.LayoutRocketLevelRewardTabBinding
import databinding.DialogRocketPanelBinding
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.weparty.R
import com.lanlatix.weparty.game.rocket.data.TopRewardTabIndex
import com.lanlatix.weparty.module.game.rocket.RocketLevel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import resource.resColor
import resource.resString
import app.ui.visibility.disableOverScroll
import app.ui.visibility.hide
import app.ui.visibility.applyAngledGradient
import app.ui.visibility.show

class RocketRewardTabComp(lifecycleOwner: LifecycleOwner, val binding: DialogRocketPanelBinding) :
    ViewComponent(lifecycleOwner) {

    /**
     * Written by RewardTabSelectListener and read by RewardTabConfigurator, so tabs the mediator
     * rebuilds keep their selected style.
     */
    var selectedTabPosition = 0

    var pagerAdapter: FragmentStateAdapter? = null

    /**
     * Key into levelRewardTabs. The adapter's item count and ids come from it.
     */
    var level = RocketLevel.LEVE1

    override fun onCreate() {
        super.onCreate()
        // With no host fragment, nothing is set up and pagerAdapter stays null.
        val fragment = this.fragment ?: return
        pagerAdapter = RewardPagerAdapter(fragment, this)

        binding.rewardVp.adapter = pagerAdapter
        (binding.rewardVp.getChildAt(0) as? RecyclerView)?.disableOverScroll()
        // The flags are autoRefresh and smoothScroll. With autoRefresh on, the mediator rebuilds
        // the tabs when the adapter's data changes, which runs the configurator again.
        TabLayoutMediator(
            binding.rewardTl,
            binding.rewardVp,
            true,
            true,
            RewardTabConfigurator(this)
        ).attach()
        binding.rewardTl.addOnTabSelectedListener(RewardTabSelectListener(this))
    }

    companion object {

        /**
         * Only LEVE4 adds Room, placed first. List order is page order, while each tab's own index
         * goes into the item ids.
         */
        val levelRewardTabs = mapOf(
            RocketLevel.LEVE4 to listOf(
                TopRewardTabIndex.Room,
                TopRewardTabIndex.Top1,
                TopRewardTabIndex.Top2,
                TopRewardTabIndex.Top3,
                TopRewardTabIndex.RoomOnlineUser
            ),
            RocketLevel.LEVE3 to listOf(
                TopRewardTabIndex.Top1,
                TopRewardTabIndex.Top2,
                TopRewardTabIndex.Top3,
                TopRewardTabIndex.RoomOnlineUser
            ),
            RocketLevel.LEVE2 to listOf(
                TopRewardTabIndex.Top1,
                TopRewardTabIndex.Top2,
                TopRewardTabIndex.Top3,
                TopRewardTabIndex.RoomOnlineUser
            ),
            RocketLevel.LEVE1 to listOf(
                TopRewardTabIndex.Top1,
                TopRewardTabIndex.Top2,
                TopRewardTabIndex.Top3,
                TopRewardTabIndex.RoomOnlineUser
            )
        )

        fun applyTabStyle(tab: TabLayout.Tab?, isSelect: Boolean, tabIndex: TopRewardTabIndex?) {
            val tabName = tabIndex?.let {
                // Top1 to Top3 get their own strings. Every other tab, Room included, gets the
                // online-user string.
                val resId = when (it.index) {
                    TopRewardTabIndex.Top1.index -> R.string.game_rocket_top1
                    TopRewardTabIndex.Top2.index -> R.string.game_rocket_top2
                    TopRewardTabIndex.Top3.index -> R.string.game_rocket_top3
                    else -> R.string.game_rocket_online_user
                }
                resId.resString()
            }
            val customView = tab?.customView ?: return
            val binding = LayoutRocketLevelRewardTabBinding.bind(customView)
            val tv = binding.tvTab
            if (tabName != null) {
                tv.text = tabName
            }
            if (isSelect) {
                tv.typeface = Typeface.DEFAULT_BOLD // tab选中加粗
                binding.ivTabSelected.show()
                // Selected text gets a five-stop gradient at 315 degrees that is symmetric around
                // the middle color.
                val gradientColor = listOf(R.color.color_FFF7CB8D.resColor,R.color.color_FFFFF0DD.resColor,R.color.color_FFF2B873.resColor,R.color.color_FFFFF0DD.resColor, R.color.color_FFF7CB8D.resColor)
                tv.applyAngledGradient(
                    315,
                    gradientColor,
                    positions = listOf(0f, 25f, 50f, 75f, 100f)
                )
            } else {
                tv.typeface = Typeface.DEFAULT // tab 不选中不加粗
                binding.ivTabSelected.hide()
                // Unselected text uses one color repeated across two stops, which gives a flat
                // fill.
                val gradientColor = listOf(R.color.color_FFD09FFF.resColor,R.color.color_FFD09FFF.resColor)
                tv.applyAngledGradient(
                    0,
                    gradientColor,
                    positions = listOf(0f, 100f)
                )
            }
        }
    }

}
