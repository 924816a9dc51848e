/*
 * Shows a store screen as a ViewPager2 with matching tabs, and the tab set depends on type. Love
 * has three pages (cars, frames, rings), Normal has four (cars, frames, themes, ID), and any other
 * type has zero. getTabFragment, getTabName and storePageCount must agree position by position, so
 * the adapter's pages and the tab titles line up. Both type and tabIndex are read in initViews, so
 * they must hold their values before that runs.
 */
package com.lanlatix.weparty.store

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.BaseFragmentStateAdapter
import com.lanlatix.frame.commonui.widget.EmptyFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.module.couple.CoupleModule
import com.lanlatix.weparty.module.store.data.StoreGoodType
import com.lanlatix.weparty.module.store.data.StoreType
import com.lanlatix.weparty.store.databinding.FragmentTypeStoreBinding
import com.lanlatix.weparty.store.databinding.LayoutStoreTabBinding
import com.lanlatix.weparty.store.id.IdStoreFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import resutil.getColor
import resource.ResourceUtils.getString as getResString
import app.ui.visibility.disableOverScroll

class TypeStoreFragment : BaseFragment(R.layout.fragment_type_store) {

    var type: Int = StoreType.Normal.type
    private val binding by viewBinding(FragmentTypeStoreBinding::bind)
    var tabIndex = 0
    /**
     * This is assigned in initViews and must not be read before then.
     */
    private lateinit var storePageAdapter: StorePageAdapter

    /**
     * Positions outside a type's range yield an EmptyFragment; the else branch also covers
     * non-Normal types, but their page count of 0 means it is never asked for pages.
     */
    private fun getTabFragment(position: Int): Fragment {
        return if (type == StoreType.Love.type) {
            when (position) {
                0 -> StoreFragment.newInstance(StoreGoodType.CAR, type)
                1 -> StoreFragment.newInstance(StoreGoodType.FRAME, type)
                2 -> StoreFragment.newInstance(StoreGoodType.RING, type)
                else -> EmptyFragment()
            }
        } else {
            when (position) {
                0 -> StoreFragment.newInstance(StoreGoodType.CAR, type)
                1 -> StoreFragment.newInstance(StoreGoodType.FRAME, type)
                2 -> StoreFragment.newInstance(StoreGoodType.THEME, type)
                3 -> IdStoreFragment()
                else -> EmptyFragment()
            }
        }
    }

    private fun getTabName(position: Int): String {
        return if (type == StoreType.Love.type) {
            when (position) {
                // The ring title comes from the shared app resources, while the other titles come
                // from the store module's own strings.
                0 -> getResString(com.lanlatix.weparty.store.R.string.store_cars)
                1 -> getResString(com.lanlatix.weparty.store.R.string.store_frames)
                2 -> getResString(com.lanlatix.weparty.R.string.common_ring)
                else -> ""
            }
        } else {
            when (position) {
                0 -> getResString(com.lanlatix.weparty.store.R.string.store_cars)
                1 -> getResString(com.lanlatix.weparty.store.R.string.store_frames)
                2 -> getResString(com.lanlatix.weparty.store.R.string.store_themes)
                3 -> getResString(R.string.store_id)
                else -> ""
            }
        }
    }

    private fun initTabs() {
        TabLayoutMediator(
            binding.tabLayout,
            binding.storeViewPage,
        ) { tab, position ->
            tab.setCustomView(R.layout.layout_store_tab)
            // At first only position 0 is styled as selected; if switchTab later moves to another
            // index, the selection listener restyles both tabs.
            val isSelected = position == 0
            updateTabView(tab, isSelected, getTabName(position))
        }.attach()

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // No title is passed here, so updateTabView keeps the text the mediator set and
                // only changes colours and background.
                updateTabView(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTabView(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) = Unit
        })
    }

    private fun switchTab(position: Int) {
        binding.storeViewPage.currentItem = position
    }

    /**
     * For example, Love gives 3 and Normal gives 4. Any other type gives 0, which leaves the pager
     * empty.
     */
    val storePageCount: Int
        get() = if (type == StoreType.Love.type) 3 else if (type == StoreType.Normal.type) 4 else 0

    override fun initViews() {
        storePageAdapter = StorePageAdapter()
        binding.storeViewPage.adapter = storePageAdapter
        // With saving disabled, ViewPager2 does not restore its current page or its fragments
        // after recreation, so switchTab(tabIndex) decides the start page.
        binding.storeViewPage.isSaveEnabled = false
        // A ViewPager2's first child is its internal RecyclerView, and overscroll is turned off on
        // that view.
        binding.storeViewPage.getChildAt(0)?.run {
            if (this is RecyclerView) {
                disableOverScroll()
            }
        }
        initTabs()
        // This must come after initTabs so that the tabs exist and follow the page change.
        switchTab(tabIndex)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs in onCreate, before initViews, so any values it sets are in place when
        // the pager is built.
        Router.inject(this)
    }

    override fun onResume() {
        super.onResume()
        // Each time the screen resumes in Love mode, the couple state is reset.
        if (type == StoreType.Love.type) {
            CoupleModule.resetCoupleState()
        }
    }

    fun updateTabView(tab: TabLayout.Tab?, selected: Boolean, title: String? = null) {
        // A null tab or a tab without a custom view is left unchanged; a null title keeps the text
        // already shown.
        tab?.customView?.run {
            LayoutStoreTabBinding.bind(this).apply {
                title?.let { tabTitle.text = it }
                if (selected) {
                    tabTitle.setTextColor(getColor(com.lanlatix.frame.commonui.R.color.color_app_main))
                    tabTitle.setBackgroundResource(R.drawable.store_tab_selected_bg)
                } else {
                    tabTitle.setTextColor(getColor(com.lanlatix.weparty.R.color.white))
                    // Passing 0 as the resource removes the selected background.
                    tabTitle.setBackgroundResource(0)
                }
            }
        }
    }

    inner class StorePageAdapter :
        BaseFragmentStateAdapter(this@TypeStoreFragment) {

        override fun getItemCount(): Int {
            return storePageCount
        }

        override fun createFragment(position: Int): Fragment {
            return getTabFragment(position)
        }

        override fun getFragmentTag(position: Int): String {
            // Each page's fragment tag is its tab name, so two pages with the same title would
            // share a tag.
            return getTabName(position)
        }
    }
}
