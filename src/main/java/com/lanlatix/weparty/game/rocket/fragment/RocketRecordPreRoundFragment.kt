/*
 * Shows the previous round's rocket records as four swipeable pages, one for each rocket level,
 * each with a custom tab. onCreate runs Router.inject, and initViews later builds the pages, which
 * read rocketRoundNum. initViews creates the adapter, configures the pager and then links the
 * TabLayout to it with a TabLayoutMediator. Each tab is drawn blue when selected and pink
 * otherwise, both when the mediator creates it and when a selection listener fires. The mediator
 * is detached in onDestroyView.
 */
package com.lanlatix.weparty.game.rocket.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.BaseFragmentStateAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.game.R
import com.lanlatix.weparty.module.game.rocket.RocketLevel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.ui.binding10.RocketItemBinding
import app.ui.binding10.TabPagerBinding
import app.common.base.lazyNone
import rocket.RankFormatter
import strings.UiTextFactory
import app.ui.visibility.ViewVisibilityUtils

class RocketRecordPreRoundFragment :
    BaseFragment(R.layout.fragment_rocket_record_pre_round) {

    companion object

    private val binding: TabPagerBinding by viewBinding(TabPagerBinding::bind)

    /**
     * Round number taken from the "extra_rocket_round" argument by the injector; it stays 0 when
     * that argument is absent.
     */
    var rocketRoundNum: Int = 0

    /**
     * Assigned in initViews before setUpTabLayout runs, because initTabView reads the tab titles
     * from it.
     */
    private lateinit var storePageAdapter: RocketTabPagerAdapter

    /**
     * The order of this list sets the tab order, and its size sets the page count; positions index
     * into it.
     */
    private val rocketTabsList by lazyNone { arrayListOf(RocketLevel.LEVE1, RocketLevel.LEVE2, RocketLevel.LEVE3, RocketLevel.LEVE4) }

    private var mediator: TabLayoutMediator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    private fun getTabFragment(position: Int): BaseFragment {
        // A position outside the list falls back to level 0.
        val rocketLevel = rocketTabsList.getOrNull(position)?.level ?: 0
        // Pages show the round before the current one: a rocketRoundNum of 5 gives 4, and the
        // default 0 gives -1.
        val roundNum = rocketRoundNum - 1
        val fragment = RocketRecordTopUserPageFragment()
        val bundle = Bundle()
        bundle.putInt("extra_rocket_round", roundNum)
        bundle.putInt("extra_rocket_level", rocketLevel)
        fragment.arguments = bundle
        return fragment
    }

    private fun initTabView(tab: TabLayout.Tab, position: Int) {
        val item = rocketTabsList.getOrNull(position) ?: return
        val customView = tab.customView ?: return
        val tabBinding = RocketItemBinding.bind(customView)
        tabBinding.rocketIcon.setImageResource(RankFormatter.getLevelIcon(item.level))
        tabBinding.nameText.text = storePageAdapter.getFragmentTag(position)
    }

    private fun setUpTabLayout() {
        // autoRefresh is true, so tabs are rebuilt when the adapter data changes; smoothScroll is
        // false, so tapping a tab jumps straight to its page.
        mediator = TabLayoutMediator(binding.tabLayout, binding.pager, true, false) { tab, position ->
            tab.setCustomView(R.layout.layout_rocket_record_pre_round_tab)
            initTabView(tab, position)
            // The listener has not fired yet while the tabs are being created, so the first tab is
            // marked selected here.
            updateTabView(tab, position == 0)
        }.apply { attach() }

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null) updateTabView(tab, true)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                if (tab != null) updateTabView(tab, false)
            }
        })
    }

    private fun updateTabView(tab: TabLayout.Tab, isSelected: Boolean) {
        val customView = tab.customView ?: return
        val tabBinding = RocketItemBinding.bind(customView)
        val nameBg = tabBinding.nameText
        val selectedBg = tabBinding.selectedBackground
        if (isSelected) {
            ViewVisibilityUtils.show(selectedBg)
            nameBg.setBackgroundResource(R.drawable.game_rocket_level_tab_name_bg_blue)
        } else {
            ViewVisibilityUtils.hide(selectedBg)
            nameBg.setBackgroundResource(R.drawable.game_rocket_level_tab_name_bg_pink)
        }
    }

    override fun initViews() {
        storePageAdapter = RocketTabPagerAdapter()
        binding.pager.adapter = storePageAdapter
        // With saving disabled, the pager does not restore its page state, so pages are rebuilt
        // fresh from their arguments.
        binding.pager.isSaveEnabled = false
        // Keeps one page on each side of the current page alive.
        binding.pager.offscreenPageLimit = 1
        setUpTabLayout()
    }

    override fun onDestroyView() {
        // Detached before the view goes away so that the mediator stops linking the TabLayout to
        // the destroyed pager.
        mediator?.detach()
        mediator = null
        super.onDestroyView()
    }

    inner class RocketTabPagerAdapter : BaseFragmentStateAdapter(this@RocketRecordPreRoundFragment) {

        override fun createFragment(position: Int): Fragment {
            return getTabFragment(position)
        }

        override fun getItemCount(): Int {
            return rocketTabsList.size
        }

        // Title shown on the tab of the rocket level at this position
        override fun getFragmentTag(position: Int): String {
            // A position outside the list gives null and falls through to the empty title.
            return when (rocketTabsList.getOrNull(position)) {
                RocketLevel.LEVE1 -> UiTextFactory.text(R.string.game_rocket_level_1)
                RocketLevel.LEVE2 -> UiTextFactory.text(R.string.game_rocket_level_2)
                RocketLevel.LEVE3 -> UiTextFactory.text(R.string.game_rocket_level_3)
                RocketLevel.LEVE4 -> UiTextFactory.text(R.string.game_rocket_level_4)
                else -> ""
            }
        }
    }

}
