/*
 * Hosts three ranking pages, one per period in timeList, in a ViewPager2 driven by a tab strip.
 * onCreate reads type and time from the arguments that newInstance writes, and initViews then
 * builds the pages with that type and wires the pager to the tabs. The field time holds the period
 * of the selected tab. It sets the first highlight and page, follows each tab selection, and
 * decides which page refresh reaches. Each tab's title and highlight live in its own inflated
 * custom view.
 */
package com.lanlatix.weparty.rank.ranklist

import android.graphics.Typeface
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.rank.R
import com.lanlatix.weparty.rank.Refreshable
import com.lanlatix.weparty.rank.databinding.FragmentRankContentBinding
import com.lanlatix.weparty.rank.databinding.TabRankTimeBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import resource.color as res2Color
import resource.res2String
import app.ui.visibility.hide
import app.ui.visibility.show

class RankContentFragment : BaseFragment(R.layout.fragment_rank_content), Refreshable {

    private val binding by viewBinding(FragmentRankContentBinding::bind)
    /**
     * Overwritten in onCreate whenever arguments exist. Bundle.getInt gives 0 for a missing key,
     * so this default survives only when there are no arguments.
     */
    private var type = DEFAULT_TYPE
    // 0: daily, 1: weekly, 2: monthly
    private val timeList = listOf(0, 1, 2)
    /**
     * Holds a period value, not a position; positions map to periods through timeList. It starts
     * from the "time" argument and is rewritten by updateUIStyleByTime.
     */
    private var time = 0
    private lateinit var fragments: ArrayList<BaseFragment>

    override fun initViews() {
        // Pages are built once, here, and the pager adapter hands them out by position. This list
        // must exist before setupTimeTabLayout reads its size and attaches the adapter.
        fragments = arrayListOf(RankContentListFragment.newInstance(type, timeList[0]))
        fragments.add(RankContentListFragment.newInstance(type, timeList[1]))
        fragments.add(RankContentListFragment.newInstance(type, timeList[2]))
        setupTimeTabLayout()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            type = it.getInt("type")
        }
        arguments?.let {
            time = it.getInt("time")
        }
    }

    private fun setupTimeTabLayout() {
        val pagerAdapter = RankContentPagerAdapter()

        with(binding) {
            // With three pages, a limit of 3 keeps all of them retained instead of recreated while
            // swiping.
            vpRank.offscreenPageLimit = fragments.size
            vpRank.adapter = pagerAdapter
            // The mediator calls this once per position when it attaches. It inflates a custom tab
            // view, titles it from the period, and bolds it when that period equals time; for
            // example, time 1 highlights the weekly tab.
            val mediator = TabLayoutMediator(timeTabLayout, vpRank) { tab: TabLayout.Tab, position: Int ->
                with(TabRankTimeBinding.bind(layoutInflater.inflate(R.layout.tab_rank_time, null, false))) {
                    tab.customView = this.root
                    val title = when (timeList[position]) {
                        0 -> R.string.rank_daily_capital_first.res2String()
                        1 -> R.string.rank_weekly_capital_first.res2String()
                        2 -> R.string.rank_monthly_capital_first.res2String()
                        else -> ""
                    }
                    updateTimeTabView(tab, timeList[position] == time, title)
                }
            }
            mediator.attach()

            timeTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {}
                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    updateTimeTabView(tab, false)
                }
                // Syncs time before restyling. Listener calls pass no title, so the text set by
                // the mediator stays.
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    updateUIStyleByTime()
                    updateTimeTabView(tab, true)
                }
            })

            // Moving the pager also selects the matching tab through the mediator, which fires
            // onTabSelected. A time outside timeList, such as 5, gives -1 and leaves the first
            // page shown; the next call then resets time from the selected tab.
            val targetIndex = timeList.indexOf(time)
            if (targetIndex >= 0) {
                vpRank.currentItem = targetIndex
            }
            updateUIStyleByTime()
        }
    }

    private fun updateUIStyleByTime() {
        val index = binding.timeTabLayout.selectedTabPosition
        // Maps the selected position back to a period. With no selection (position -1), time falls
        // back to 0.
        time = if (index >= 0 && index < timeList.size) {
            timeList[index]
        } else {
            0
        }
    }

    private fun updateTimeTabView(tab: TabLayout.Tab?, highlight: Boolean, showTitle: String? = null) {
        tab?.customView?.let {
            with(TabRankTimeBinding.bind(it)) {
                tabTitle.setTextColor(com.lanlatix.weparty.R.color.color_FFFFFF.res2Color())
                // A null title leaves the current text, so selection changes only restyle the tab.
                showTitle?.let { title -> tabTitle.text = title }
                if (highlight) {
                    tabTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    vLine.show()
                } else {
                    tabTitle.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    vLine.hide()
                }
            }
        }
    }

    override fun refresh() {
        val index = timeList.indexOf(time)
        (childFragmentManager.findFragmentByTag("f$index") ?: fragments.getOrNull(index))?.let {  if (it is Refreshable) it.refresh() }
    }

    inner class RankContentPagerAdapter : FragmentStateAdapter(this) {

        override fun getItemCount() = timeList.size

        override fun createFragment(position: Int): Fragment {
            // Returns the instance built in initViews for this position rather than creating a new
            // one.
            return fragments[position]
        }
    }

    companion object {
        private const val DEFAULT_TYPE = 1

        /**
         * The keys written here are the ones onCreate reads back.
         */
        fun newInstance(type: Int, time: Int): RankContentFragment {
            return RankContentFragment().apply {
                val args = Bundle().apply {
                    putInt("type", type)
                    putInt("time", time)
                }
                arguments = args
            }
        }
    }
}
