/*
 * Supplies the reward ViewPager2 with one page for each reward tab of the component's current
 * level. It reads the tab list from the shared levelRewardTabs map on every call, so page count
 * and ids follow the level. The ids encode both level and tab, which lets the state adapter tell
 * which pages to keep.
 */
package com.lanlatix.weparty.game.rocket.comp

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.widget.EmptyFragment
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.game.rocket.data.TopRewardTabIndex

class RewardPagerAdapter(fragment: Fragment, private val rocketComp: RocketRewardTabComp) :
    FragmentStateAdapter(fragment) {

    override fun containsItem(itemId: Long): Boolean {
        // item id = level * 100 + tab index
        val levelKey = (itemId / 100).toInt()
        val tabIndex = (itemId % 100).toInt()
        if (levelKey != rocketComp.level.level) return false
        val tabs = RocketRewardTabComp.levelRewardTabs[rocketComp.level] ?: return false
        return tabs.any { it.index == tabIndex }
    }

    override fun createFragment(position: Int): Fragment {
        val tab = RocketRewardTabComp.levelRewardTabs[rocketComp.level]?.get(position)
            ?: return EmptyFragment()
        return when (tab) {
            // The Room tab gets the router's limit-gift fragment with no arguments. EmptyFragment
            // is used when the service returns nothing.
            TopRewardTabIndex.Room -> (Router
                .getService("/game/rocket_limit_gift") as BaseFragment?) ?: EmptyFragment()
            TopRewardTabIndex.RoomOnlineUser, TopRewardTabIndex.Top1, TopRewardTabIndex.Top2, TopRewardTabIndex.Top3 -> {
                (Router.getService(
                    "/game/rocket_level_reward"
                ) as BaseFragment?)?.apply {
                    // The four other tabs share one fragment type, which is told its tab through
                    // the serialized tab value.
                    arguments = Bundle().apply {
                        putSerializable("extra_reward_tab_index", tab)
                    }
                } ?: EmptyFragment()
            }
        }
    }

    override fun getItemCount(): Int {
        return RocketRewardTabComp.levelRewardTabs[rocketComp.level]?.size ?: 0
    }


    override fun getItemId(position: Int): Long {
        // item id = level * 100 + tab index
        val tabs = RocketRewardTabComp.levelRewardTabs[rocketComp.level] ?: return -1L
        val tab = tabs.getOrNull(position) ?: return -1L
        return (rocketComp.level.level * 100 + tab.index).toLong()
    }
}
