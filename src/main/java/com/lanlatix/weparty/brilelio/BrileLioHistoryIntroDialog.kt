/*
 * Shows a bottom-anchored dialog whose view pager holds a history page and an intro page behind
 * two custom tab headers. onCreate reads the starting tab from the "extra_tab" argument into
 * currentTab. initViews then wires the pager and lets the mediator build each header. It keeps
 * currentTab and the header styling in step through a selection listener, then moves the pager to
 * the starting tab. resetWindowAttributes sizes the window to the screen.
 */
package com.lanlatix.weparty.brilelio

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.brilelio.databinding.DialogHistoryIntroBinding
import view.binding.RootMarqueeBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.common.base.lazyNone
import tab.pager.TabItem
import tab.pager.TabPagerAdapter
import resource.getString

/**
 * 宝箱历史记录和玩法介绍
 */
class BrileLioHistoryIntroDialog : BaseDialogFragment(R.layout.dialog_history_intro) {

    companion object {
        /**
         * Maps pager positions to tab ids; currentTab holds an id, so positions and ids are
         * translated through this array in both directions.
         */
        private val TABS = arrayOf(0, 1) // 0: 历史记录，1: 玩法介绍
    }

    private var currentTab = 0

    private val binding by viewBinding(DialogHistoryIntroBinding::bind)

    /**
     * Position order here must match TABS: position 0 is history and 1 is intro, and header titles
     * are looked up from this adapter by position.
     */
    private val adapter by lazyNone {
        val tab0 = TabItem(R.string.guard_treasure_history) { TreasureHistoryFragment() }
        val tab1 = TabItem(R.string.guard_treasure_intro) { TreasureIntroFragment() }
        TabPagerAdapter(this@BrileLioHistoryIntroDialog, listOf(tab0, tab1))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it sits in onCreate
        // rather than initViews.
        setStyle(STYLE_NO_TITLE, com.lanlatix.frame.commonui.R.style.BottomDialog)
        // Missing arguments or a missing key give tab 0; a value outside TABS, say 5, leaves the
        // pager at position 0 with neither header drawn as selected by the mediator.
        currentTab = arguments?.getInt("extra_tab", 0) ?: 0
    }

    override fun initViews() {
        super.initViews()
        binding.iconImage.setOnClickListener { dismiss() }
        binding.viewPager.adapter = adapter
        // With autoRefresh true the callback reruns whenever the adapter's data changes,
        // rebuilding every header; smoothScroll false makes tab clicks jump straight to the page.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, true, false) { tab, position ->
            tab.setCustomView(R.layout.tab_treasure_history_intro)
            updateTabView(tab, currentTab == TABS.getOrNull(position), adapter.getTab(position).titleResId)
        }.attach()
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab ?: return
                // Positions without a TABS entry are ignored, so currentTab only ever takes ids
                // listed there.
                TABS.getOrNull(tab.position)?.let {
                    currentTab = it
                    updateTabView(tab, true, adapter.getTab(tab.position).titleResId)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab ?: return
                updateTabView(tab, false, adapter.getTab(tab.position).titleResId)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        // Runs after the listener is attached, so moving to a non-zero starting tab goes through
        // onTabSelected and onTabUnselected and restyles both headers.
        val index = TABS.indexOf(currentTab)
        if (index >= 0) {
            binding.viewPager.currentItem = index
        }
    }

    private fun updateTabView(tab: TabLayout.Tab?, selected: Boolean, titleResId: Int) {
        // Tabs without a custom view are left untouched.
        tab?.customView?.let(RootMarqueeBinding::bind)?.run {
            tabTitle.text = titleResId.getString()
            if (selected) {
                tabTitle.setMarqueeEnable(true, TextUtils.TruncateAt.END)
                tabTitle.setBackgroundResource(R.drawable.guard_treasure_history_intro_tab_select_bg)
            } else {
                tabTitle.setMarqueeEnable(false, TextUtils.TruncateAt.END)
                tabTitle.background = null
            }
        }
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.attributes.apply {
            gravity = Gravity.BOTTOM
            width = WindowManager.LayoutParams.MATCH_PARENT
            // 按屏幕宽度等比缩放高度，不超过屏幕高度减去状态栏高度
            val targetHeight = (ScreenUtil.getScreenWidth() / 375f * 630f).toInt()
            val full = ScreenUtil.getScreenHeight() - ScreenUtil.getStatusBarHeight(window)
            height = if (targetHeight > full) full else targetHeight
            dimAmount = 0.7f
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Writing the attributes back applies them; changing the returned object alone does
            // not update the window.
            window.attributes = this
        }
    }
}
