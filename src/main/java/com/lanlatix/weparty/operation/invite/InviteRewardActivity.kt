/*
 * Shows an invite-reward screen as a tab pager whose tabs depend on a view-model flag. Router
 * injection fills initialTab from the intent. loadData asks the view model for the flag, and its
 * observer installs one or two tabs, allows swiping only when there are two, and picks the
 * starting page. A mediator links the tab strip to the pager, and a selection listener restyles
 * every tab title, using a different palette when the second tab is selected. Activity results are
 * also passed on to shareManager.
 */
package com.lanlatix.weparty.operation.invite

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding5.TabPagerBinding
import app.ui.binding5.TabTitleBinding
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.share.shareManager
import com.lanlatix.weparty.operation.R
import com.lanlatix.weparty.operation.invite.viewmodel.InviteRewardViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import java.util.ArrayList
import kotlin.LazyThreadSafetyMode
import app.common.base.lazyNone as createLazy
import resource.ResourceUtils
import statusbar.StatusBarHelper
import tab.pager.TabItem
import tab.pager.TabPagerAdapter

/**
 * 邀请奖励页
 */
class InviteRewardActivity : BaseActivity() {

    // Filled from the "extra_tab" intent extra by InviteRewardActivity_IBinder
    @JvmField
    var initialTab: Int = DEFAULT_TAB

    /**
     * Created on first access; onInitComponents makes its root the content view.
     */
    private val binding: TabPagerBinding by lazy(LazyThreadSafetyMode.NONE) {
        TabPagerBinding.inflate(layoutInflater)
    }

    private val viewModel by viewModels<InviteRewardViewModel>()

    /**
     * Starts with no tabs; tabs are added only by setTabs in the showBigSupportInvite observer.
     */
    internal val adapter: TabPagerAdapter by createLazy {
        TabPagerAdapter(this, ArrayList())
    }

    /**
     * Each TabItem is built once, so repeated observer calls pass the same instances to setTabs.
     */
    private val inviteRewardTab by createLazy {
        TabItem(R.string.operation_invite_reward_title) { InviteRewardFragment() }
    }

    private val bigSupportInviteTab by createLazy {
        TabItem(R.string.operation_big_support_invite_title) { BigSupportInviteFragment() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills initialTab from the intent; the observer reads it to choose the starting page.
        Router.inject(this)
    }

    override fun observeViewModel() {
        viewModel.showBigSupportInvite.observe(this) { show ->
            if (show) {
                adapter.setTabs(listOf(inviteRewardTab, bigSupportInviteTab))
                // Swiping is allowed only when both tabs exist, so a single-tab pager cannot be
                // dragged.
                binding.viewPager.isUserInputEnabled = true
            } else {
                adapter.setTabs(listOf(inviteRewardTab))
                binding.viewPager.isUserInputEnabled = false
            }

            // Page 1 is chosen only when initialTab is 1 and the second tab exists. For example,
            // initialTab 1 with show false falls back to page 0, and any other initialTab value
            // also gives page 0.
            if (initialTab == 1) {
                if (show) {
                    binding.viewPager.currentItem = 1
                } else {
                    binding.viewPager.currentItem = 0
                }
            } else {
                binding.viewPager.currentItem = 0
            }
        }
    }

    override fun onInitComponents() {
        StatusBarHelper.initStatusBar(this)
        setContentView(binding.root)
        binding.tabLayout.apply {
            // This cast fails unless the tab strip's parent is a ConstraintLayout. The top margin
            // equals the status bar height, so the strip sits below the status bar.
            val lp = layoutParams as ConstraintLayout.LayoutParams
            lp.topMargin = StatusBarHelper.getStatusBarHeight(this@InviteRewardActivity)
            layoutParams = lp
        }
        binding.imageView.setOnClickListener(CloseClickListener(this))

        binding.viewPager.adapter = adapter
        // Once attached, the mediator rebuilds the tab strip whenever the adapter's data changes,
        // so tabs set later by the observer also appear.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, InviteRewardTabConfigurator(this)).attach()

        binding.tabLayout.apply {
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.also {
                        val tabIndex = it.position
                        // The palette follows the selected position. When position 1 is selected,
                        // all titles use the D2BFA1 colour resources; otherwise they use the
                        // white-based ones.
                        val isBigSupport = tabIndex == 1
                        for (i in 0 until binding.tabLayout.tabCount) {
                            // If a tab is missing, the whole callback returns, and later titles
                            // stay unstyled.
                            val curTab = binding.tabLayout.getTabAt(i) ?: return
                            // Tabs without a custom view are skipped.
                            curTab.customView?.also { d ->
                                val view = TabTitleBinding.bind(d).marqueeText
                                // The selected title gets marquee scrolling and bold type. Every
                                // other title stops its marquee and uses normal weight with the B3
                                // colour variant.
                                if (i == tabIndex) {
                                    view.setMarqueeEnable(true, TextUtils.TruncateAt.END)
                                    view.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                                    if (isBigSupport) {
                                        view.setTextColor(ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_FFD2BFA1))
                                    } else {
                                        view.setTextColor(ResourceUtils.getColor(com.lanlatix.weparty.R.color.white))
                                    }
                                } else {
                                    view.setMarqueeEnable(false, TextUtils.TruncateAt.END)
                                    view.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                                    if (isBigSupport) {
                                        view.setTextColor(ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_B3D2BFA1))
                                    } else {
                                        view.setTextColor(ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_B3FFFFFF))
                                    }
                                }
                            }
                        }
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {

                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {

                }
            })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result goes to shareManager after the base class has handled it.
        shareManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun loadData() {
        // The answer arrives through showBigSupportInvite, which the observer turns into tabs.
        viewModel.checkShowBigSupportInvite()
    }

    companion object {
        /**
         * The first tab's index, kept when no extra overrides it.
         */
        const val DEFAULT_TAB = 0
    }
}
