/*
 * Renders a FamilyViewPagerTabs item as a TabLayout linked to a pager whose pages come from a
 * TabPagerAdapter built on the host fragment. Each holder does its setup once, in its constructor:
 * it registers its root as the divide view, attaches its own adapter, links tabs and pages through
 * TabLayoutMediator with a TabConfigurator, and listens for selection changes. Binding only passes
 * the item's tabs to that holder's adapter. TabConfigurator and the selection listener both
 * restyle tabs through applyTabStyle.
 */
package com.lanlatix.weparty.family.square.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.commonui.widget.nestedscrolling.RVNestedScrollingLayout
import com.lanlatix.weparty.family.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.family.model.FamilyViewPagerTabs
import tab.pager.TabPagerAdapter
import resource.ResourceUtils
import app.common.base.lazyNone
import family.binding.TabPagerBinding3
import family.binding.IconTextBinding

class FamilySquareViewPagerViewBinder(
    val fragment: Fragment,
    val scrollListener: RVNestedScrollingLayout.DivideViewListener
) : ItemViewBinder<FamilyViewPagerTabs, FamilySquareViewPagerViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        return ViewHolder(TabPagerBinding3.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        item: FamilyViewPagerTabs
    ) {
        holder.setTabs(item)
    }

    inner class ViewHolder : BindingViewHolder<TabPagerBinding3> {

        /**
         * adapterLazy is already initialized here, because Kotlin runs property initializers right
         * after the super call and before this body.
         */
        constructor(binding: TabPagerBinding3) : super(binding) {
            scrollListener.setDivideView(binding.root)

            // Reading value creates the adapter now, before the pager or mediator need it.
            val adapter = adapterLazy.value

            val viewPager = binding.viewPager
            viewPager.adapter = adapter

            val tabConfigurationStrategy = TabConfigurator(binding, this)
            // The adapter must be set before attach, since TabLayoutMediator fails to attach to a
            // ViewPager2 that has no adapter.
            TabLayoutMediator(binding.tabLayout, viewPager, tabConfigurationStrategy).attach()

            // Only selection changes restyle tabs. The first tab's initial selected look comes
            // from TabConfigurator, and reselecting needs no change.
            binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab) {
                }

                override fun onTabSelected(tab: TabLayout.Tab) {
                    applyTabStyle(tab, true)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    applyTabStyle(tab, false)
                }
            })
        }

        /**
         * Each holder owns one adapter, created with no tabs. Its tabs arrive later, through
         * setTabs on bind.
         */
        val adapterLazy = lazyNone { TabPagerAdapter(fragment, emptyList()) }

        fun setTabs(item: FamilyViewPagerTabs) {
            adapterLazy.value.setTabs(item.tabs)
        }

        // Restyles the tab's custom view; the title is only replaced when one is given.
        fun applyTabStyle(tab: TabLayout.Tab, selected: Boolean, title: String? = null) {
            // A tab with no custom view is left as it is.
            val view = tab.customView ?: return
            // The custom view is expected to be a IconTextBinding root, as TabConfigurator inflates
            // it.
            val tabBinding = IconTextBinding.bind(view)
            val textView = tabBinding.textView
            // The selection listener passes no title, so the text set by TabConfigurator stays.
            title?.let {
                textView.text = it
            }
            val imageView = tabBinding.iconView
            if (selected) {
                textView.setTextColor(ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_FFFFEEBA))
                imageView.setImageResource(R.drawable.family_rank_tab_selected_ic)
            } else {
                textView.setTextColor(ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_FF784E23))
                imageView.setImageResource(R.drawable.family_rank_tab_normal_ic)
            }
        }
    }
}
