package com.lanlatix.weparty.ui.home

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.widget.EmptyFragment

internal class HomePagerAdapter(
    private val tabs: BaseHomeFragment,
    private val hostFragment: BaseHomeFragment,
) : FragmentStateAdapter(hostFragment) {

    override fun containsItem(itemId: Long): Boolean {
        return tabs.tabs.any { it.type.hashCode().toLong() == itemId }
    }

    /**
     * The id is the hash of the tab's type; a position with no tab yields 0.
     */
    override fun getItemId(position: Int): Long {
        return tabs.getTab(position)?.type?.hashCode()?.toLong() ?: 0L
    }

    override fun getItemCount(): Int {
        return tabs.count
    }

    override fun createFragment(position: Int): Fragment {
        // FragmentStateAdapter tags its fragments "f" plus the item id, so a fragment already held
        // by the child manager is reattached and reused rather than created again.
        val tabFragment = hostFragment.childFragmentManager
            .findFragmentByTag("f${getItemId(position)}") as BaseFragment?
        if (tabFragment != null) {
            hostFragment.childFragmentManager.beginTransaction()
                .attach(tabFragment)
                .commit()
            return tabFragment
        }

        // When no tab or builder exists for the position, an EmptyFragment fills the page.
        return tabs.getTab(position)?.fragmentBuilder?.invoke()
            ?: EmptyFragment()
    }
}
