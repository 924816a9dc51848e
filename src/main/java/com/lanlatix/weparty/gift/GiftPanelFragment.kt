/*
 * Builds a tabbed gift panel that pairs a ViewPager2 with a TabLayout and fills it from gift page
 * types sent by a view model shared with the activity. Each type becomes a TabItem whose factory
 * creates either a backpack fragment or a gift page fragment, each given fromScene. The last
 * adapter position is treated as a placeholder tab: it gets its own layout, tab styling skips it,
 * and the backpack icon jumps to it and turns fully opaque while it shows. initViews wires the
 * pager and mediator; loadData then supplies the tabs.
 */
package com.lanlatix.weparty.gift

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.gift.backpack.GiftBackpackFragment
import com.lanlatix.weparty.gift.viewmodel.DefaultTreasureGiftViewModel
import com.lanlatix.weparty.gift.viewmodel.GiftPanelViewModel
import com.lanlatix.weparty.module.gift.data.GiftPageType
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import giftbinding.ItemGiftTabBinding
import com.lanlatix.weparty.gift.databinding.FragmentGiftPanelBinding
import app.common.base.lazyNone as lazyValue
import resource.ResourceUtils
import tab.pager.TabItem
import tab.pager.TabPagerAdapter

class GiftPanelFragment: BaseFragment(R.layout.fragment_gift_panel) {
    private val binding by viewBinding(FragmentGiftPanelBinding::bind)

    /**
     * Read each time a TabItem factory runs, so pages created earlier keep the value they were
     * given.
     */
    var fromScene: Int = 0

    /**
     * Scoping to requireActivity shares this view model with everything else scoped to the same
     * activity.
     */
    private val giftPanelViewModel: GiftPanelViewModel by viewModels(ownerProducer = { requireActivity() }, factoryProducer = {
        DefaultTreasureGiftViewModel()
    })

    private val adapter by lazyValue { TabPagerAdapter(this) }
    /**
     * Set by page changes and read by the mediator when it rebuilds tabs, so the current page's
     * tab is colored as selected.
     */
    private var currentPagePosition: Int = 0
    /**
     * Cleared and refilled on every emission, so it holds only the latest list.
     */
    private val giftTypes = mutableListOf<GiftPageType>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun initViews() {
        super.initViews()
        binding.viewPager.adapter = adapter
        // With autoRefresh true, tabs are rebuilt whenever the adapter's data changes;
        // smoothScroll false makes tab taps jump pages without animation.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, true, false) { tab, position ->
            // 特殊处理占位项使用不同的布局
            if (position == adapter.itemCount - 1) {
                tab.setCustomView(R.layout.item_gift_tab_empty)
            } else {
                tab.setCustomView(R.layout.item_gift_tab)
            }
            // A title is set only for a nonzero titleResId; the backpack tab uses 0 and keeps its
            // layout's own text.
            updateTabView(tab, currentPagePosition == position, adapter.getTab(position).titleResId.takeIf { it != 0 }?.let { ResourceUtils.getString(it) }, position == adapter.itemCount - 1)
        }.attach()

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab == null) return

                // With four tabs, position 3 is the placeholder and is left unstyled.
                val isEmptyTab = tab.position == adapter.itemCount - 1  // 占位项判断
                updateTabView(tab, true, isEmptyTab = isEmptyTab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // A null tab gives a null position, which never equals the last index;
                // updateTabView then does nothing because of its safe calls.
                val isEmptyTab = tab?.position == adapter.itemCount - 1  // 占位项判断
                updateTabView(tab, false, isEmptyTab = isEmptyTab)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentPagePosition = position
                // The backpack icon is fully opaque only on the last page and at half opacity
                // everywhere else.
                if (position == adapter.itemCount - 1) {
                    binding.backpackIv.alpha = 1f
                } else {
                    binding.backpackIv.alpha = 0.5f
                }
            }
        })
        binding.backpackIv.setOnClickListener {
            binding.viewPager.setCurrentItem(adapter.itemCount - 1, false)
        }
    }

    override fun loadData() {
        super.loadData()

        giftPanelViewModel.getAvailableGiftTypes().observe(viewLifecycleOwner) {
            val tmpGiftTypes = it.types
            giftTypes.apply {
                clear()
                addAll(tmpGiftTypes)
            }
            // Tabs must be set before selecting, because ViewPager2 clamps setCurrentItem to the
            // adapter's current item count.
            adapter.setTabs(getGiftPageTabs(tmpGiftTypes))
            binding.viewPager.setCurrentItem(it.selectedIndex, false)
        }
    }

    private fun getGiftPageTabs(types: List<GiftPageType>): MutableList<TabItem> {
        val list = mutableListOf<TabItem>()
        types.forEach {
            list.add(getGiftPageTab(it))
        }
        return list
    }

    private fun getGiftPageTab(type: GiftPageType): TabItem {
        // The backpack page gets title 0 and no page type argument.
        if (type == GiftPageType.BACKPACK) {
            return TabItem(0) {
                GiftBackpackFragment().apply {
                    arguments = Bundle().apply {
                        putInt("extra_from_scene", fromScene)
                    }
                }
            }
        }
        // Any type not listed falls back to the normal title but still passes its own type to the
        // page.
        return TabItem(
            when(type) {
                GiftPageType.NORMAL -> R.string.gift_normal_gift_title
                GiftPageType.CUSTOMIZE -> R.string.gift_customize_gift_title
                GiftPageType.EXCLUSIVE -> R.string.gift_exclusive_title
                GiftPageType.SVIP -> R.string.gift_svip_gift_title
                GiftPageType.VIP -> R.string.gift_vip_gift_title
                GiftPageType.FLAG -> R.string.gift_country_title
                GiftPageType.RECENTLY -> R.string.gift_recently_gift_title
                else -> R.string.gift_normal_gift_title
            }
        ) {
            GiftPageFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("extra_gift_page_type", type)
                    putInt("extra_from_scene", fromScene)
                }
            }
        }
    }

    /**
     * The custom view is re-bound on every call; a null title leaves the existing text, so
     * selection changes only recolor it.
     */
    private fun updateTabView(tab: TabLayout.Tab?, isSelected: Boolean, title: String? = null, isEmptyTab: Boolean = false) {
        // 占位项不做任何更新
        if (isEmptyTab) return

        tab?.customView?.let {
            val tabView = ItemGiftTabBinding.bind(it)
            title?.let { t-> tabView.tabTitle.text = t}
            if (isSelected) {
                tabView.tabTitle.setTextColor(ResourceUtils.getColor(com.lanlatix.frame.commonui.R.color.color_app_main))
            } else {
                tabView.tabTitle.setTextColor(
                    ResourceUtils.getColor(
                        com.lanlatix.weparty.R.color.color_80FFFFFF
                    )
                )
            }
        }
    }
}
