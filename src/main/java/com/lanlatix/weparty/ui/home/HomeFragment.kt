package com.lanlatix.weparty.ui.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding11.SkinTabPagerBinding
import app.ui.binding11.MainTabBinding
import app.ui.predraw.RunnableQueueDispatcher
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.R
import com.lanlatix.weparty.dot.meDot
import com.lanlatix.weparty.message.dot.messageDot
import com.lanlatix.weparty.ui.tab.HomeTabConfig
import com.lanlatix.weparty.ui.tab.HomeTabProvider
import com.lanlatix.weparty.ui.tab.allTabs
import com.lanlatix.weparty.ui.tab.meTab
import com.lanlatix.weparty.ui.tab.messageTab
import com.lanlatix.weparty.ui.tab.partyTab
import com.lanlatix.weparty.ui.tab.roomListTab
import com.lanlatix.weparty.widget.skin.homeTabBgSkin
import com.lanlatix.weparty.widget.skin.meTabSkin
import com.lanlatix.weparty.widget.skin.messageTabSkin
import com.lanlatix.weparty.widget.skin.roomTabSkin
import com.lanlatix.weparty.widget.skin.squareTabSkin
import com.google.android.material.tabs.TabLayout
import java.util.LinkedList
import java.util.Queue

class HomeFragment : BaseHomeFragment(R.layout.fragment_home) {

    private val binding by viewBinding(SkinTabPagerBinding::bind)
    /**
     * Dispatches the load steps from [stepsLoad].
     */
    private lateinit var dlManager: RunnableQueueDispatcher

    private val tabProvider: HomeTabProvider = HomeTabProvider()
    override val tabs: List<HomeTabConfig> get() = tabProvider.tabs
    override val count: Int get() = tabProvider.tabs.size

    override fun getTab(i: Int): HomeTabConfig? = tabProvider.getTab(i)

    /**
     * Returns -1 when the tab is not in the provider's list.
     */
    override fun getTabIndex(tab: HomeTabConfig): Int = tabProvider.tabs.indexOf(tab)

    override val tlTab: TabLayout get() = binding.tabLayout
    override val vpContent: ViewPager2 get() = binding.viewPager

    /**
     * super.onViewCreated is not called here; setup runs from the queued steps instead, and the
     * annotation silences the lint check for the missing call.
     */
    @SuppressLint("MissingSuperCall")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The dispatcher is bound to this lifecycle and runs the steps in queue order.
        dlManager = RunnableQueueDispatcher(this.lifecycle, stepsLoad())
        // With no attached activity, setup is skipped and none of the steps run.
        activity?.let {
            dlManager.setup(it)
        }
    }

    /**
     * FIFO order matters: views, components and observers are set up in the first step so that
     * data from loadData in the second step has a UI to reach.
     */
    private fun stepsLoad(): Queue<Runnable> = LinkedList<Runnable>().apply {
        add(Runnable {
            initViews()
            initComponents()
            observeViewModel()
        })
        add(Runnable { loadData() })
    }

    /**
     * Replaces the provider's list contents in place, so tabs and count read the new set.
     */
    override fun initTabs(tabs: List<HomeTabConfig>) {
        this.tabProvider.tabs.clear()
        this.tabProvider.tabs.addAll(tabs)
    }

    /**
     * Observers use viewLifecycleOwner so they stop when the view is destroyed. Only the message
     * and me tabs get a dot; tabs not listed keep the base configuration only.
     */
    override fun onConfigureTab(tab: HomeTabConfig, binding: MainTabBinding) {
        super.onConfigureTab(tab, binding)
        when (tab) {
            messageTab -> {
                binding.skinView.observeSkin(viewLifecycleOwner, messageTabSkin.value, null)
                binding.dot.observeDot(viewLifecycleOwner, messageDot)
            }
            meTab -> {
                binding.skinView.observeSkin(viewLifecycleOwner, meTabSkin.value, null)
                binding.dot.observeDot(viewLifecycleOwner, meDot.value)
            }
            roomListTab -> {
                binding.skinView.observeSkin(viewLifecycleOwner, roomTabSkin.value, null)
            }
            partyTab -> {
                binding.skinView.observeSkin(viewLifecycleOwner, squareTabSkin.value, null)
            }
        }
    }

    override fun initTabs() {
        // A skin entity with a remote URL counts as a skinned background; a null URL restores the
        // default look.
        binding.skinView.observeSkin(viewLifecycleOwner, homeTabBgSkin.value) { skinEntity ->
            val isSkinBg = skinEntity.resource != null
            skinUpdateUI(isSkinBg)
        }
        // The background observer is registered before the tab list is filled.
        this.initTabs(allTabs)
    }

    companion object {
        const val TAG = "HomeFragment"

        fun newInstance(): HomeFragment = HomeFragment()
    }
}
