/*
 * Shows two pager tabs for family contribution, a list page and a task page, each with a custom
 * tab view whose colors follow selection. The lazy adapter builds the pages and the mediator
 * inflates and titles each tab. After that, a selection listener restyles the tabs; both paths go
 * through updateTabView.
 */
package com.lanlatix.weparty.family.detail.fragment

import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.os.bundleOf
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.family.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import family.binding.TabItemBinding
import family.binding.TabPagerBinding2
import tab.pager.TabItem
import tab.pager.TabPagerAdapter
import resource.ResourceUtils

class FamilyContributionFragment : BaseFragment(R.layout.fragment_family_contribution) {

    /**
     * The list page reads this value when it is created, not when the adapter is built, so an id
     * set before that point still reaches the page.
     */
    var familyId: Long = 0

    private val binding by viewBinding(TabPagerBinding2::bind)

    private val adapter: TabPagerAdapter by lazy {
        TabPagerAdapter(
            this,
            arrayListOf(
                TabItem(
                    titleResId = com.lanlatix.weparty.R.string.common_list,
                    instance = { FamilyContributionListFragment().apply { arguments = bundleOf("family_id" to this@FamilyContributionFragment.familyId) } },
                ),
                TabItem(titleResId = com.lanlatix.weparty.R.string.common_task) {
                    // The task page gets an empty argument bundle and takes no family id.
                    FamilyContributionTaskFragment().apply {
                        arguments = bundleOf()
                    }
                }
            )
        )
    }

    override fun initViews() {
        super.initViews()
        with(binding) {
            viewPager.adapter = adapter
            // This runs once for each tab when it is attached. The first tab starts styled as
            // selected to match the pager's initial page, and this is the only place where the
            // title text is set.
            TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                val tabViewBinding = TabItemBinding.bind(
                    LayoutInflater.from(context).inflate(R.layout.tab_family_contribution, null, false)
                )
                tab.customView = tabViewBinding.root
                updateTabView(tab, position == 0, ResourceUtils.getString(adapter.getTab(position).titleResId))
            }.attach()
            // Selection changes pass no text, so each tab keeps its title and only its text color
            // and background change.
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    updateTabView(tab, true)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    updateTabView(tab, false)
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                    // no-op
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    /**
     * Tabs without a custom view are skipped. A null text leaves the current label as it is, while
     * any non-null text, even an empty one, replaces it.
     */
    private fun updateTabView(tab: TabLayout.Tab, selected: Boolean, text: String? = null) {
        (tab.customView ?: return).let {
            val tabViewBinding = TabItemBinding.bind(it)
            tabViewBinding.tabText.apply {
                text?.also {
                    setText(text)
                }
                if (selected) {
                    setTextColor(ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_FF784E23))
                    setBackgroundResource(R.drawable.family_contribution_tab_selected_bg)
                } else {
                    setTextColor(ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_80784E23))
                    setBackgroundResource(com.lanlatix.frame.commonui.R.color.transparent)
                }
            }
        }
    }
}
