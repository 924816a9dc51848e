/*
 * Shows one backpack page: a ViewPager2 of per-category item fragments, tied to a tab strip, plus
 * a drop-down popup that lists the same categories. The list in use depends on index: backpackList
 * when it is 0, otherwise backpackUsingList. typeExtra picks the category opened first. Tab
 * selection events keep selectedTabIndex current and restyle the titles. The popup reads
 * selectedTabIndex to mark the current entry, and on a click calls switchTab, which moves the
 * pager and, through the mediator, the tabs; index and typeExtra must hold their final values
 * before initViews runs.
 */
package com.lanlatix.weparty.backpack.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.BaseFragmentStateAdapter
import com.lanlatix.frame.commonui.widget.EmptyFragment
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.frame.util.setSafeClickListener
import com.lanlatix.frame.util.ViewUtils.setThrottledClickListener
import com.lanlatix.weparty.backpack.R
import com.lanlatix.weparty.R as AppR
import com.lanlatix.weparty.module.backpack.BackpackItemsType
import com.lanlatix.frame.router.Router
import app.ui.visibility.hide
import app.ui.visibility.show
import app.ui.visibility.resetBold
import viewext.setBoldTypeface
import resources.resourceColor
import popupwindow.PopupBuilder
import databinding.FragmentBackpackPageBinding
import databinding.LayoutBackpackTypeTabBinding
import databinding.LayoutBackpackItemsTypeTabBinding
import databinding.LayoutSelectBackpackItemsTypePopupBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class BackpackPageFragment : BaseFragment(R.layout.fragment_backpack_page) {

    /**
     * Chooses which category list backs the pager, and is passed unchanged to every child fragment
     * the adapter creates.
     */
    var index: Int = 0

    /**
     * Category code of the page to open first; a code matching no BackpackItemsType entry falls
     * back to ALL.
     */
    var typeExtra: Int = BackpackItemsType.ALL.type

    private val binding by viewBinding(FragmentBackpackPageBinding::bind)

    private val backpackTypeAdapter by lazy{
        PageAdapter()
    }
    /**
     * Position of the tab last reported as selected; it starts at 0, the position the pager shows
     * before any switch.
     */
    private var selectedTabIndex = 0

    private fun getBackpackType(): BackpackItemsType {
        // ALL is absent from backpackUsingList, so when index is 1 a fallback to ALL is ignored by
        // switchTab and the pager stays at position 0.
        return BackpackItemsType.entries.find { it.type == typeExtra } ?: BackpackItemsType.ALL
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    private fun initTabs() {
        // The mediator auto-refreshes on adapter changes and switches pages without smooth
        // scrolling; each tab gets the custom layout, with its title taken from getFragmentTag and
        // position 0 styled as selected.
        TabLayoutMediator(binding.tabLayout, binding.pager, true, false) { tab, position ->
            tab.setCustomView(R.layout.layout_backpack_type_tab)
            updateTabView(tab, position == 0, backpackTypeAdapter.getFragmentTag(position))
        }.attach()

        // 不监听页面滑动状态，仅依赖 Tab 自身 selected 状态
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                selectedTabIndex = tab.position
                updateTabView(tab, true, null)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTabView(tab, false, null)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    private fun showBackpackTypePopup() {
        // Flips the arrow vertically and swaps the tabs for the category label while the popup is
        // open; onDismiss undoes all three.
        binding.ivShowMore.scaleY = -1f
        binding.tabLayout.hide()
        binding.tvCategory.show()
        val popup = PopupBuilder(requireContext(), -1)
        val inflater = LayoutInflater.from(binding.rootLayout.context)
        val popupViewBinding = LayoutSelectBackpackItemsTypePopupBinding.inflate(inflater, null, false)
        // Chips are built from the same list as the tabs, so a chip's index matches the tab
        // position compared with selectedTabIndex.
        backpackTypeList.forEachIndexed { index, backpackItemsType ->
            val itemType = LayoutBackpackItemsTypeTabBinding.inflate(inflater, binding.rootLayout, false)
            if (index == selectedTabIndex) {
                itemType.tvTab.isSelected = true
            }
            itemType.tvTab.text = BackpackItemsType.getDisplayName(backpackItemsType)
            val layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            popupViewBinding.flBackpackItemsType.addView(itemType.root, layoutParams)
            // The tab switch happens before dismissing, so the tab strip is already on the new
            // page when onDismiss shows it again.
            itemType.root.setSafeClickListener {
                switchTab(backpackItemsType)
                popup.dismiss()
            }
        }
        popup.anchorRegion = 1
        popup.containerView = popupViewBinding.root
        popup.maxHeight = ScreenUtil.dpToPx(-16)
        popup.offsetX = 0
        popup.offsetY = 0
        popup.focusable = true
        popup.gravity = 0
        popup.isOutsideTouchable = true
        popup.isTouchable = true
        popup.dimBackground = false
        popup.showDirection = 3
        popup.onDismiss = {
            if(isViewBindingValid()){
                binding.ivShowMore.scaleY = 1f
                binding.tabLayout.show()
                binding.tvCategory.hide()
            }
        }
        popup.showAsDropDown(binding.ivShowMore)
    }


    private fun switchTab(backpackItemsType: BackpackItemsType){
        // indexOf returns -1 for a type not in the current list, which leaves the page unchanged.
        val index = backpackTypeList.indexOf(backpackItemsType)
        if(index < 0){
            return
        }
        binding.pager.setCurrentItem(index, false)
    }

    override fun initViews() {
        binding.tvCategory.setBoldTypeface()
        binding.pager.adapter = backpackTypeAdapter
        // The pager does not restore its own position, so after recreation the page always comes
        // from switchTab(getBackpackType()).
        binding.pager.isSaveEnabled = false
        // TabLayoutMediator.attach throws if the pager has no adapter, so initTabs must run after
        // the adapter is set.
        initTabs()
        // Runs after the tabs are attached, so the mediator also selects the matching tab and the
        // selection listener updates selectedTabIndex.
        switchTab(getBackpackType())
        binding.ivShowMore.setThrottledClickListener(200) {
            showBackpackTypePopup()
        }
    }

    fun updateTabView(tab: TabLayout.Tab?, selected: Boolean, tabTitle: String? = null) {
        // Tabs without a custom view are skipped; a null tabTitle keeps the current text.
        tab?.customView?.let { view ->
            val tvTitle = LayoutBackpackTypeTabBinding.bind(view).tabTitle
            tabTitle?.let {
                tvTitle.text = it
            }
            if (selected) {
                tvTitle.setTextColor(AppR.color.color_222222.resourceColor)
                tvTitle.setBoldTypeface()
            } else {
                tvTitle.setTextColor(AppR.color.color_FF777777.resourceColor)
                tvTitle.resetBold()
            }
        }
    }

    inner class PageAdapter : BaseFragmentStateAdapter(this) {

        override fun createFragment(position: Int): Fragment {
            val backpackItemsType =
                backpackTypeList.getOrNull(position) ?:  return EmptyFragment()
            return BackpackItemsTypeFragment.newInstance(index, backpackItemsType)
        }

        override fun getItemCount(): Int {
            return backpackTypeList.size
        }

        override fun getFragmentTag(position: Int): String {
            // An out-of-range position falls back to the ALL display name, matching
            // getBackpackType's fallback.
            val type = backpackTypeList.getOrNull(position) ?: BackpackItemsType.ALL
            return BackpackItemsType.getDisplayName(type)
        }
    }

    val backpackList: List<BackpackItemsType> = listOf(
        BackpackItemsType.ALL,
        BackpackItemsType.FRAMES,
        BackpackItemsType.CARS,
        BackpackItemsType.THEME,
        BackpackItemsType.ENTER_EFFECT,
        BackpackItemsType.ID,
        BackpackItemsType.RING,
        BackpackItemsType.CHAT_BUBBLE,
        BackpackItemsType.HOME_DYNAMIC,
        BackpackItemsType.OTHER
    )

    val backpackUsingList: List<BackpackItemsType> = listOf(
        BackpackItemsType.FRAMES,
        BackpackItemsType.CARS,
        BackpackItemsType.THEME,
        BackpackItemsType.ENTER_EFFECT,
        BackpackItemsType.MIC_VOICE,
        BackpackItemsType.ROOM_USER_INFO_CARD,
        BackpackItemsType.CHAT_BUBBLE,
        BackpackItemsType.HOME_DYNAMIC,
        BackpackItemsType.OTHER
    )

    /**
     * This is re-evaluated on every read, so the adapter, popup and switchTab all use the list for
     * the current index.
     */
    val backpackTypeList: List<BackpackItemsType>
        get() = if (index == 0) backpackList else backpackUsingList

    companion object {
        /** A page of the backpack screen: [index] 0 = the user's items, 1 = the goods in use. */
        fun newInterFragment(itemsType: Int, index: Int): BackpackPageFragment = BackpackPageFragment().apply {
            arguments = Bundle().apply {
                putInt("extra_backpack_items_type", itemsType)
                putInt("extra_backpack_page_index", index)
            }
        }
    }

}
