/*
 * Shows a rocket level's rewards as a ViewPager2 of fragments linked to a TabLayout, with the
 * pages taken from that level's entry in rewardTabsByLevel. onCreate builds the adapter and the
 * tab mediator, and setLevel later switches the level, refreshes the adapter and returns to the
 * first page. The mediator sets each tab's title and style when tabs are rebuilt, while the
 * selection listener only restyles a tab and keeps its text. Page ids combine the level and the
 * tab index, so the adapter can drop pages left over from a previous level.
 */
package com.lanlatix.weparty.game.rocket.comp

import databinding.LayoutRocketLevelRewardTabBinding
import databinding.RocketLevelRewardBinding
import android.graphics.Typeface
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import resource.color
import resource.string
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.widget.EmptyFragment
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.R
import com.lanlatix.weparty.game.rocket.RocketLevel
import com.lanlatix.weparty.game.rocket.data.TopRewardTabIndex
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import extensions.applyGradient
import extensions.configure
import app.ui.visibility.hide
import app.ui.visibility.show

class RocketLevelRewardComp(
    lifecycleOwner: LifecycleOwner,
    private val binding: RocketLevelRewardBinding
) : ViewComponent(lifecycleOwner) {

    /**
     * Level whose tab list drives the pages, titles and item ids; it is LEVE1 until setLevel is
     * called.
     */
    private var level: RocketLevel = RocketLevel.LEVE1

    private lateinit var pageAdapter: FragmentStateAdapter

    /**
     * Read by the mediator callback to style a rebuilt tab and updated by the selection listener.
     */
    private var selectedTabPosition = 0

    /**
     * onCreate must run first and find a child fragment, because pageAdapter is only assigned
     * there.
     */
    fun setLevel(level: RocketLevel) {
        this.level = level
        // The mediator has auto refresh on, so this call also rebuilds the tabs, and the new item
        // ids let the adapter discard the old level's fragments.
        pageAdapter.notifyDataSetChanged()
        selectedTabPosition = 0
        binding.viewPager.setCurrentItem(0)
    }

    override fun onCreate() {
        super.onCreate()
        setupPager()
    }

    private fun setupPager() {
        val fragment = childFragment ?: return
        pageAdapter = RewardPagerAdapter(fragment)
        binding.viewPager.adapter = pageAdapter
        (binding.viewPager.getChildAt(0) as? RecyclerView)?.apply {
            configure()
        }
        // The two true flags turn on auto refresh, which repopulates the tabs on adapter changes,
        // and smooth scrolling on tab clicks.
        val mediator = TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
            true,
            true
        ) { tab, position ->
            tab.setCustomView(com.lanlatix.weparty.game.R.layout.layout_rocket_level_reward_tab)
            val isSelected = selectedTabPosition == position
            val tabIndex = rewardTabsByLevel[level]?.get(position)
            bindTabView(tab, isSelected, tabIndex)
        }
        mediator.attach()
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                selectedTabPosition = tab?.position ?: 0
                // A null index keeps the existing title and changes only the typeface, gradient
                // and indicator.
                bindTabView(tab, true, null)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                bindTabView(tab, false, null)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) = Unit
        })
    }

    private fun getTabTitle(index: TopRewardTabIndex?): String? {
        // Top1, Top2 and Top3 get their own strings and any other index gets the online user
        // string; null returns no title, so the caller keeps the current text.
        val stringRes = when (index?.index) {
            null -> return null
            TopRewardTabIndex.Top1.index -> R.string.game_rocket_top1
            TopRewardTabIndex.Top2.index -> R.string.game_rocket_top2
            TopRewardTabIndex.Top3.index -> R.string.game_rocket_top3
            else -> R.string.game_rocket_online_user
        }
        return stringRes.string
    }

    private fun bindTabView(
        tab: TabLayout.Tab?,
        selected: Boolean,
        index: TopRewardTabIndex?,
    ) {
        val title = getTabTitle(index)
        // Tabs without the custom layout from the mediator are left unstyled.
        val view = tab?.customView ?: return
        val binding = LayoutRocketLevelRewardTabBinding.bind(view)
        title?.let {
            binding.tvTab.text = it
        }
        if (selected) {
            binding.tvTab.typeface = Typeface.DEFAULT_BOLD
            // The colours are symmetric around the middle one, so both ends of the gradient match.
            binding.tvTab.applyGradient(
                angle = 315,
                colors = listOf(
                    R.color.color_FFF7CB8D.color,
                    R.color.color_FFFFF0DD.color,
                    R.color.color_FFF2B873.color,
                    R.color.color_FFFFF0DD.color,
                    R.color.color_FFF7CB8D.color,
                ),
                stops = listOf(
                    0.00f, 25.00f, 50.00f, 75.00f, 100.00f
                )
            )
            binding.ivTabSelected.show()
        } else {
            binding.tvTab.typeface = Typeface.DEFAULT
            binding.tvTab.applyGradient(
                angle = 0,
                colors = listOf(
                    R.color.color_FFD09FFF.color,
                    R.color.color_FFD09FFF.color,
                ),
                stops = listOf(0f, 100f)
            )
            binding.ivTabSelected.hide()
        }
    }

    private inner class RewardPagerAdapter(
        fragment: Fragment
    ) : FragmentStateAdapter(fragment) {
        // Item ids are encoded as level * 100 + tab index.
        override fun containsItem(itemId: Long): Boolean {
            // For example, level number 3 and tab index 2 give the id 302, which splits back into
            // 3 and 2 here; this works only while tab indexes stay below 100.
            val level = (itemId / 100).toInt()
            val tabIndex = (itemId % 100).toInt()
            // Ids from another level, or from a tab index missing from the current list, return
            // false, so the adapter removes those fragments.
            return level == this@RocketLevelRewardComp.level.level && rewardTabsByLevel[this@RocketLevelRewardComp.level]?.any { it.index == tabIndex } == true
        }

        override fun createFragment(position: Int): Fragment {
            val tabIndex = rewardTabsByLevel[this@RocketLevelRewardComp.level]?.get(position)
            return when (tabIndex) {
                null -> EmptyFragment()
                // The Room tab uses the limit gift page without arguments, and a missing route
                // falls back to EmptyFragment.
                TopRewardTabIndex.Room -> {
                    Router.getService(
                        "/game/rocket_limit_gift"
                    ) as BaseFragment? ?: EmptyFragment()
                }
                else -> (Router.getService(
                    "/game/rocket_level_reward"
                ) as BaseFragment?)?.apply {
                    // All other tabs share one reward page, which receives its tab as a serialized
                    // argument.
                    arguments = Bundle().apply {
                        putSerializable("extra_reward_tab_index", tabIndex)
                    }
                } ?: EmptyFragment()
            }
        }

        override fun getItemCount(): Int {
            // A level without a map entry has no pages.
            return rewardTabsByLevel[this@RocketLevelRewardComp.level]?.size ?: 0
        }

        override fun getItemId(position: Int): Long {
            // Positions outside the current list get -1.
            val tabIndex = rewardTabsByLevel[this@RocketLevelRewardComp.level]?.getOrNull(position) ?: return -1L
            return (this@RocketLevelRewardComp.level.level * 100 + tabIndex.index).toLong()
        }
    }

    companion object {

        /**
         * Only LEVE4 adds the Room tab, placed first; the other levels share the same four tabs in
         * the same order.
         */
        private val rewardTabsByLevel: Map<RocketLevel, List<TopRewardTabIndex>> = mapOf(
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
    }
}
