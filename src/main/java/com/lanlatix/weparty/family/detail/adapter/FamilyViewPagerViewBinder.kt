/*
 * Hosts a tab strip and view pager as a single list item inside a nested-scrolling layout. The
 * holder registers its root with the divide-view listener and gives the pager an adapter built
 * from the host fragment. It links tabs to pages through a mediator configured by
 * FamilyTabConfigurator. Binding only swaps the tab set.
 */
package com.lanlatix.weparty.family.detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.commonui.widget.nestedscrolling.RVNestedScrollingLayout
import com.google.android.material.tabs.TabLayoutMediator
import family.binding.TabPagerBinding2
import app.family.model.FamilyViewPagerTabs
import tab.pager.TabPagerAdapter
import app.common.base.lazyNone

class FamilyViewPagerViewBinder(
    private val fragment: Fragment,
    private val nestedLayout: RVNestedScrollingLayout.DivideViewListener
) : ItemViewBinder<FamilyViewPagerTabs, RecyclerView.ViewHolder>() {

    inner class ViewHolder(binding: TabPagerBinding2) : BindingViewHolder<TabPagerBinding2>(binding) {

        /**
         * Starts with no tabs, so pages appear only once onBindViewHolder calls setTabs.
         */
        val adapter: TabPagerAdapter by lazyNone { TabPagerAdapter(fragment, emptyList()) }

        init {
            binding.rootLayout.let(nestedLayout::setDivideView)
            with(binding) {
                viewPager.adapter = adapter
                val tabConfigurator = FamilyTabConfigurator(this@ViewHolder)
                // TabLayoutMediator.attach requires the pager to already have an adapter, so this
                // must follow the adapter assignment above.
                TabLayoutMediator(tabLayout, viewPager, tabConfigurator).attach()
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = TabPagerBinding2.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, item: FamilyViewPagerTabs) {
        viewHolder as ViewHolder
        viewHolder.adapter.setTabs(item.tabs)
    }
}
