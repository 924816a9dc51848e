/*
 * Shows a ranking screen: a tab row over a pager of three rank list pages, one per rank type, each
 * given the chosen time period. Before layout, routed extras become a starting tab, a time period
 * index and a reference time in the view model. Tapping a tab calls selectTab, which moves the
 * pager and restyles the tab, header image and backdrop.
 */
package com.lanlatix.weparty.rank

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.forEach
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.rank.databinding.ActivityMainRankBinding
import com.lanlatix.weparty.rank.ranklist.RankContentFragment
import com.lanlatix.weparty.rank.viewmodel.RankTimestampViewModel
import app.common.base.lazyNone
import resource.ResourceUtils
import statusbar.StatusBarHelper

class RankMainActivity : BaseActivity(), View.OnClickListener {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityMainRankBinding.inflate(layoutInflater) }

    val viewModel: RankTimestampViewModel by viewModels()

    var rankType: Int? = null
    var timeType: Int? = null
    var selectedTime: Long? = null

    /**
     * Holds the rank type of the starting tab (0 to 2), not its pager position; defaults to type
     * 1.
     */
    var tabIndex = DEFAULT_INDEX + 1
    private var timeTypeIndex = 0
    private val tabViews = ArrayList<TextView>()

    val fragments by lazyNone {
        // Pager order is rank type 1, 2, then 0; every page gets timeTypeIndex, so the list must
        // be built after onPreCreate sets it.
        arrayListOf<BaseFragment>(
            RankContentFragment.newInstance(1, timeTypeIndex),
            RankContentFragment.newInstance(2, timeTypeIndex),
            RankContentFragment.newInstance(0, timeTypeIndex),
        )
    }

    override fun onPreCreate() {
        // Fills rankType, timeType and selectedTime from the intent; must come before the mappings
        // below, which read them.
        Router.inject(this)
        tabIndex = when (rankType) {
            1 -> DEFAULT_INDEX + 1
            2 -> DEFAULT_INDEX + 2
            0 -> DEFAULT_INDEX
            else -> DEFAULT_INDEX + 1
        }
        timeTypeIndex = when (timeType) {
            0 -> 0
            1 -> 1
            2 -> 2
            else -> 0
        }
        // A missing, zero or negative time falls back to now; for example, selectedTime 0 gives
        // the current clock time.
        viewModel.createTime = selectedTime?.takeIf { it > 0 } ?: System.currentTimeMillis()
    }

    override fun onInitComponents() {
        StatusBarHelper.setTransparent(this)
        setContentView(binding.root)
        val bannerParams = binding.clTopBar.layoutParams as ConstraintLayout.LayoutParams
        // The status bar is transparent, so the top bar is pushed below it.
        bannerParams.topMargin = StatusBarHelper.getStatusBarHeight(this)
        binding.clTopBar.layoutParams = bannerParams

        binding.ivBack.setOnClickListener(FinishActivityClickListener(this))
        binding.ivRankCalendar.setOnClickListener(RankDateClickListener(this))
        binding.ivRankReward.setOnClickListener(RankRewardClickListener(this))

        binding.vpRank.adapter = RankPagerAdapter(this)
        binding.vpRank.offscreenPageLimit = fragments.size
        tabViews.clear()

        // Only TextView children become tabs; their layout order is the index selectTab uses, so
        // it must match the pager order.
        binding.typeTabLayout.forEach { v ->
            if (v is TextView) {
                v.setOnClickListener(this)
                tabViews.add(v)
            }
        }
        binding.vpRank.isUserInputEnabled = false

        binding.vpRank.registerOnPageChangeCallback(PageChangeListener(this))
        // Page position of the selected rank type
        val index = when (tabIndex) {
            // Example: rankType 0 gives tabIndex 0, which maps here to page 2.
            DEFAULT_INDEX + 1 -> 0
            DEFAULT_INDEX + 2 -> 1
            DEFAULT_INDEX -> 2
            else -> 0
        }
        binding.vpRank.setCurrentItem(index, false)
    }

    fun clearTabSelection() {
        tabViews.forEach { tab ->
            tab.background = null
            tab.isSelected = false
        }
    }

    fun selectTab(index: Int) {
        clearTabSelection()
        binding.vpRank.currentItem = index
        tabViews[index]?.run {
            // Tab background shape follows its position: start, middle or end of the row.
            background = ResourceUtils.getDrawable(
                when (index) {
                    0 -> R.drawable.rank_main_tab_start
                    1 -> R.drawable.rank_main_tab_middle
                    2 -> R.drawable.rank_main_tab_end
                    else -> 0
                }
            )
            setSingleLine()
            ellipsize = TextUtils.TruncateAt.MARQUEE
            // A marquee only scrolls while the view is selected; a repeat limit of -1 repeats
            // without end.
            isSelected = true
            marqueeRepeatLimit = -1
        }
        // Unknown positions fall back to the first tab's image and color.
        binding.ivTopBg.setImageResource(
            when (index) {
                0 -> R.drawable.rank_contribution_bg
                1 -> R.drawable.rank_charm_bg
                2 -> R.drawable.rank_room_bg
                else -> R.drawable.rank_contribution_bg
            }
        )
        binding.viewRankBg.background = ColorDrawable(
            Color.parseColor(
                when (index) {
                    0 -> "#0E2952"
                    1 -> "#222063"
                    2 -> "#043946"
                    else -> "#0E2952"
                }
            )
        )
    }

    override fun onClick(v: View) {
        clearTabSelection()
        // The tab's position in tabViews is the page index.
        selectTab(tabViews.indexOf(v))
    }
}
