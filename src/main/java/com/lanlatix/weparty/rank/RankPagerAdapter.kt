/*
 * Supplies the activity's fragments list to a ViewPager2, one page per entry. It returns the
 * stored fragment instances instead of building new ones.
 */
package com.lanlatix.weparty.rank

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class RankPagerAdapter(val activity: RankMainActivity) :
    FragmentStateAdapter(activity) {
    override fun createFragment(position: Int): Fragment {
        return activity.fragments[position]
    }

    override fun getItemCount(): Int {
        return activity.fragments.size
    }
}
