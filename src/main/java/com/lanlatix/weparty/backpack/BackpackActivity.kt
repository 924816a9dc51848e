/*
 * Shows a two-page backpack screen: a pager whose pages are BackpackPageFragment instances built
 * from itemsType plus a page kind of 0 or 1, linked to a TabLayout through TabLayoutMediator.
 * Router.inject in onPreCreate fills selectedIndex and itemsType from the intent, and the adapter
 * and initial page read those fields. Tab selection changes restyle each tab's custom view through
 * updateTabView. loadData and every giftSentLiveData emission ask the shared view model for both
 * the backpack list and the in-use list.
 */
package com.lanlatix.weparty.backpack

import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.lanlatix.weparty.backpack.databinding.LayoutBackpackPageTabBinding
import com.lanlatix.weparty.backpack.databinding.ActivityBackpackBinding
import app.common.base.lazyNone
import app.ui.visibility.hide
import app.ui.visibility.resetBold
import app.ui.visibility.setBoldTypeface
import app.ui.visibility.show
import resource.ResourceUtils
import statusbar.StatusBarHelper
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.recycleview.adapter.BaseActivityStateAdapter
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.backpack.fragment.BackpackPageFragment
import com.lanlatix.weparty.backpack.viewmodel.BackpackViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class BackpackActivity : BaseActivity() {

    companion object {
        private const val DEFAULT_INDEX = 0

        // Styles a tab's custom view: bold title and visible indicator when selected.
        fun updateTabView(tab: TabLayout.Tab?, isSelected: Boolean, title: String?) {
            // Nothing happens when the tab or its custom view is null.
            tab?.customView?.apply {
                val binding = LayoutBackpackPageTabBinding.bind(this)
                // A null title keeps the current text, so the selection listener can pass null to
                // restyle without renaming.
                if (title != null) {
                    binding.tvTabTitle.text = title
                }
                if (isSelected) {
                    binding.tvTabTitle.setBoldTypeface()
                    binding.ivIndicator.show()
                } else {
                    binding.tvTabTitle.resetBold()
                    binding.ivIndicator.hide()
                }
            }
        }
    }

    /**
     * Starting page; router injection may replace it with the "extra_index" extra.
     */
    var selectedIndex: Int = DEFAULT_INDEX

    private val viewModel by viewModels<BackpackViewModel>()
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityBackpackBinding.inflate(layoutInflater) }
    /**
     * Passed to every page fragment; router injection may set it from "extra_type".
     */
    var itemsType = 0

    inner class PageAdapter : BaseActivityStateAdapter(this@BackpackActivity) {
        override fun createFragment(position: Int): Fragment {
            // Position 0 builds page kind 0 and position 1 builds page kind 1, matching the two
            // titles in getFragmentTag.
            return if (position == 0) {
                BackpackPageFragment.newInterFragment(itemsType, 0)
            } else {
                BackpackPageFragment.newInterFragment(itemsType, 1)
            }
        }

        override fun getItemCount(): Int = 2

        /**
         * Positions other than 0 and 1 get an empty tag.
         */
        override fun getFragmentTag(position: Int): String {
            return when (position) {
                0 -> ResourceUtils.getString(R.string.backpack_backpack)
                1 -> ResourceUtils.getString(com.lanlatix.weparty.R.string.common_using)
                else -> ""
            }
        }
    }

    val backpackPageAdapter by lazyNone { PageAdapter() }

    override fun onPreCreate() {
        Router.inject(this)
    }

    override fun observeViewModel() {
        // After a gift is sent, both lists are fetched again so each page shows current counts.
        viewModel.giftSentLiveData.observe(this) {
            viewModel.getMyBackpack(null)
            viewModel.getMyUsingBackpack()
        }
    }

    override fun onInitComponents() {
        StatusBarHelper.setup(this)
        setContentView(binding.root)
        binding.pager.adapter = backpackPageAdapter
        // The pager does not save or restore its own page, so after recreation the start page
        // comes from selectedIndex.
        binding.pager.isSaveEnabled = false

        val mediator = TabLayoutMediator(
            binding.tabLayout,
            binding.pager,
            BackpackTabConfigurator(this)
        )
        // TabLayoutMediator needs the pager adapter set before attach, which is why the adapter is
        // assigned first.
        mediator.attach()

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {}
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTabView(tab, false, null)
            }
            override fun onTabSelected(tab: TabLayout.Tab?) {
                updateTabView(tab, true, null)
            }
        })
        binding.dividerView.setOnClickListener(BackButtonListener(this))
        // Runs after the mediator is attached, so the matching tab is selected and restyled with
        // the page.
        binding.pager.setCurrentItem(selectedIndex)
    }

    override fun loadData() {
        viewModel.getMyBackpack(null)
        viewModel.getMyUsingBackpack()
    }
}
