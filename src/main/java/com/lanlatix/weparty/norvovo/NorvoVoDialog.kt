/*
 * Shows a bottom-anchored dialog whose three tabs and ViewPager2 pages map tab types 0, 1 and 2 to
 * the waiting, in-progress and result fragments. The companion's tab type list is the single
 * source for page order, titles, item ids and fragment tags, so every position is turned into a
 * type through it. Tab selection restyles the custom tab views, moves the shared highlight
 * background and toggles divider lines, while an activity-scoped view model can switch pages or
 * close the dialog. initTabIndex is read in initViews, so it must be set before the views are
 * built to choose the starting tab.
 */
package com.lanlatix.weparty.norvovo

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import databinding.DialogBettingPkBinding
import app.norvovo.binding.MarqueeTabBinding
import resource.getString
import app.ui.visibility.hide
import app.ui.visibility.show
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.BaseFragmentStateAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.dpToPx
import com.lanlatix.frame.util.ScreenUtil.getScreenHeight
import com.lanlatix.weparty.norvovo.fragment.InPkFragment
import com.lanlatix.weparty.norvovo.fragment.PkResultFragment
import com.lanlatix.weparty.norvovo.fragment.WaitForPkFragment
import com.lanlatix.weparty.norvovo.viewmodel.NorvoVoStateViewModel
import com.lanlatix.weparty.norvovo.viewmodel.NorvoVoViewModelFactory
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class NorvoVoDialog : BaseDialogFragment(R.layout.dialog_betting_pk) {

    /**
     * Scoped to the host activity, so other fragments of that activity can obtain the same
     * instance to push a tab type or a close event here.
     */
    private val pageViewModel: NorvoVoStateViewModel by activityViewModels(factoryProducer = { NorvoVoViewModelFactory() })

    private val binding by viewBinding(DialogBettingPkBinding::bind)
    /**
     * Holds a tab type, not a position; null falls back to type 1, and a value such as 2 resolves
     * through indexOf to page 2.
     */
    var initTabIndex: Int? = null

    private fun gotoMyPk() {
        // Does nothing when the dialog is no longer attached to an activity.
        val act = this.getActivity() ?: return
        // If the route yields null, nothing is shown but this dialog is still dismissed.
        val fragment = Router.getService("/myNorvoVo") as BaseDialogFragment?
        fragment?.show(act.supportFragmentManager)
        dismiss()
    }

    override fun initViews() {
        super.initViews()
        binding.titleText.setOnClickListener {
            gotoMyPk()
        }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab == null) return
                updateTabView(tab, true)
                // The line and background updates take the position, while updateTabView works on
                // the tab's own custom view.
                updateTabViewLine(tab.position)
                updateTabViewBg(tab.position)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTabView(tab, false)
            }

        })
        // Retains two pages on each side, so with three pages all fragments stay created while
        // switching.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.adapter = PagerAdapter(this)
        // The callback runs once per position on attach, inflating a parentless custom view for
        // each tab.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, pos ->
            val tabView =
                MarqueeTabBinding.bind(
                    LayoutInflater.from(context).inflate(
                        R.layout.tab_betting_pk_item,
                        null,
                        false
                    )
                )
            val tabType = tabIndexList.getOrNull(pos)
            val title = getTabTitle(tabType)
            tabView.tabText.text = title
            tab.customView = tabView.root

            // Compares against the tab type; with initTabIndex null no tab is styled as selected
            // here, and selection styling then comes from onTabSelected.
            val isSelected = initTabIndex == tabType
            updateTabView(tab, isSelected)
            if (isSelected) {
                updateTabViewBg(pos)
            }
        }.attach()
        // Null gives type 1, index 1, so the in-progress page opens by default; an unknown type
        // leaves the pager on page 0.
        val type = initTabIndex ?: 1
        val index = tabIndexList.indexOf(type)
        if (index >= 0) {
            binding.viewPager.setCurrentItem(index)
        }
    }

    private fun updateTabView(tab: TabLayout.Tab?, isSelected: Boolean) {
        // Returns early when the tab or its custom view is null.
        val customViewBinding = MarqueeTabBinding.bind(tab?.customView ?: return)
        val textView = customViewBinding.tabText
        if (isSelected) {
            // Only the selected tab scrolls overflowing text; the unselected branch turns the
            // marquee off.
            textView.setMarqueeEnable(isSelected, TextUtils.TruncateAt.END)
            textView.setBackgroundResource(R.drawable.betting_pk_tab_selected_bg)
            textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
        } else {
            textView.setMarqueeEnable(isSelected, TextUtils.TruncateAt.END)
            // Resource id 0 clears the selected-tab background.
            textView.setBackgroundResource(0)
            textView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        }
    }

    /**
     * With three tabs, position 0 gives a 12dp start margin, position 2 gives a 12dp end margin
     * and position 1 gives none, keeping the background inside the dialog edges.
     */
    private fun updateTabViewBg(pos: Int) {
        if (tabIndexList.isEmpty()) return
        if (tabIndexList.size == 1) { // 只有一个tab，剧中
            val layoutParams = binding.vTabBg.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.marginStart = 0
            layoutParams.marginEnd = 0
            // Reassigning the params makes the view request a new layout, so the changed margins
            // are applied.
            binding.vTabBg.layoutParams = layoutParams
            return // 多于一个tab时，第一个排斥左对齐，最后一个排斥右对齐
        }
        if (pos == 0) {
            val layoutParams = binding.vTabBg.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.marginStart = 12.dpToPx()
            layoutParams.marginEnd = 0
            binding.vTabBg.layoutParams = layoutParams
        } else if (pos == tabIndexList.size - 1) {
            val layoutParams = binding.vTabBg.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.marginStart = 0
            layoutParams.marginEnd = 12.dpToPx()
            binding.vTabBg.layoutParams = layoutParams
        } else {
            val layoutParams = binding.vTabBg.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.marginStart = 0
            layoutParams.marginEnd = 0
            binding.vTabBg.layoutParams = layoutParams
        }

    }

    private fun updateTabViewLine(pos: Int) {
        // Only the selected tab and the one before it show their line
        val count = binding.tabLayout.tabCount
        for (i in 0 until count) {
            // For pos 2, tabs 1 and 2 show their lines and tab 0 hides it; for pos 0, pos - 1 is
            // -1, so only tab 0 shows one.
            if (i != pos - 1 && i != pos) {
                val tab = binding.tabLayout.getTabAt(i)
                tab?.customView?.let {
                    val customViewBinding = MarqueeTabBinding.bind(it)
                    customViewBinding.lineView.hide()
                }
            } else {
                val tab = binding.tabLayout.getTabAt(i)
                tab?.customView?.let {
                    val customViewBinding = MarqueeTabBinding.bind(it)
                    customViewBinding.lineView.show()
                }
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // The emitted value is a tab type; types not in the list are ignored.
        pageViewModel.stateLiveData.observe(this) { state ->
            val index = tabIndexList.indexOf(state)
            if (index >= 0) {
                binding.viewPager.setCurrentItem(index)
            }
        }
        // Any emission closes the dialog, whatever its value.
        pageViewModel.closeLiveData.observe(this) {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            minOf(getScreenHeight(), 600.dpToPx())
        )
        // 让弹窗背景变透明
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val lp: WindowManager.LayoutParams = window.attributes
        // Anchors the window to the screen bottom.
        lp.gravity = Gravity.BOTTOM
        // 设置弹窗背景透明度变暗
        lp.dimAmount = 0.7f
        window.attributes = lp
    }

    inner class PagerAdapter(fragment: Fragment) : BaseFragmentStateAdapter(fragment) {
        override fun createFragment(position: Int): Fragment {
            // Unknown or out-of-range positions fall back to InPkFragment.
            return when (tabIndexList.getOrNull(position)) {
                0 -> WaitForPkFragment()
                2 -> PkResultFragment()
                else -> InPkFragment()
            }
        }

        override fun getItemCount() = tabIndexList.size

        /**
         * Uses the tab type as the item id, so ids stay tied to types rather than positions.
         */
        override fun getItemId(position: Int) = tabIndexList.getOrNull(position)?.toLong() ?: 0

        override fun getFragmentTag(position: Int): String {
            // Tags use the localized title, or an empty string for a position outside the list.
            return tabIndexList.getOrNull(position)?.let {
                getTabTitle(it)
            } ?: ""
        }
    }

    companion object {
        /**
         * The order here sets the page order: position i shows type tabIndexList[i].
         */
        private val tabIndexList: List<Int> = listOf(0, 1, 2)

        /**
         * Null or any other value gives an empty title.
         */
        fun getTabTitle(integer: Int?): String {
            return when (integer) {
                0 -> getString(R.string.betting_pk_wait)
                1 -> getString(R.string.betting_in_pk)
                2 -> getString(R.string.betting_pk_result)
                else -> ""
            }
        }
    }
}
