/*
 * Serves ViewPager2 pages from a TabItem list, using each title resource id as the stable item id,
 * so ids must be unique across tabs. Fragments made by createFragment are cached by position, and
 * setTabs remaps that cache whenever the list changes.
 */
package tab.pager

import android.annotation.SuppressLint
import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class TabPagerAdapter : FragmentStateAdapter {

    /**
     * Keyed by adapter position; only setTabs removes entries, so a position's fragment stays
     * cached after the framework discards it.
     */
    val fragments = SparseArray<Fragment>()
    private var tabs: List<TabItem> = ArrayList()

    constructor(fragment: Fragment) : super(fragment)

    constructor(fragment: Fragment, tabs: List<TabItem>) : super(fragment) {
        this.tabs = tabs
    }

    constructor(fragmentActivity: FragmentActivity, tabs: List<TabItem>) : super(fragmentActivity) {
        this.tabs = tabs
    }

    /**
     * Replaces the whole list and moves cached fragments of surviving tabs to their new positions;
     * containsItem then decides which old pages survive.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setTabs(tabs: List<TabItem>) {
        val oldTabs = this.tabs
        val kept = SparseArray<Fragment>()
        for (i in 0 until fragments.size()) {
            val oldPosition = fragments.keyAt(i)
            // Cached positions past the end of the old list have no tab to match and are dropped.
            if (oldPosition >= oldTabs.size) continue
            // Example: old [A,B,C], new [C,A]: the fragment at 2 moves to 0, the one at 0 moves to
            // 1, and B's is dropped.
            val newPosition = tabs.indexOfFirst { it.titleResId == oldTabs[oldPosition].titleResId }
            if (newPosition >= 0) kept.put(newPosition, fragments.valueAt(i))
        }
        this.tabs = tabs
        fragments.clear()
        for (i in 0 until kept.size()) fragments.put(kept.keyAt(i), kept.valueAt(i))
        notifyDataSetChanged()
    }

    /**
     * Must agree with getItemId, which hands out the same title ids.
     */
    override fun containsItem(itemId: Long): Boolean {
        return tabs.find { it.titleResId.toLong() == itemId } != null
    }

    /**
     * Calls the factory anew each time and overwrites any cached fragment at this position.
     */
    override fun createFragment(position: Int): Fragment {
        val fragment = tabs[position].instance()
        fragments.put(position, fragment)
        return fragment
    }

    override fun getItemCount() = tabs.size

    override fun getItemId(position: Int) = tabs[position].titleResId.toLong()

    fun getTab(position: Int) = tabs[position]
}
