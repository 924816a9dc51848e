/*
 * Hosts a ViewPager2 of home pages with swiping turned off and links it to a TabLayout through
 * TabLayoutMediator, giving every tab a custom view. Subclasses supply the pager, the tab strip
 * and the tab data through `initTabs` and the `TabProvider` members, which `initViews` reads in
 * that order. Tab selection either restyles the skin view or refreshes the tab icons, depending on
 * `isSkin`, which `skinUpdateUI` sets. Optional module view models are observed to show an anchor
 * reply dialog, a medal dialog or a rate-app dialog, and the fragment reports location once its
 * activity is created.
 */
package com.lanlatix.weparty.ui.home

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.anchor.reply.AnchorMessageSource
import applog.Logger
import app.ui.binding11.MainTabBinding
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.R
import com.lanlatix.weparty.location.viewmodel.LocationViewModel
import com.lanlatix.weparty.module.anchor.AnchorModule
import com.lanlatix.weparty.module.anchor.data.AnchorMessageReplyCode
import com.lanlatix.weparty.module.anchor.data.AnchorMessageType
import com.lanlatix.weparty.module.medal.MedalModule
import com.lanlatix.weparty.module.operation.OperationModule
import com.lanlatix.weparty.ui.tab.HomeTabConfig
import com.lanlatix.weparty.ui.tab.MainTabLayout
import com.lanlatix.weparty.ui.tab.TabProvider
import com.lanlatix.weparty.ui.tab.allTabs
import com.lanlatix.weparty.widget.skin.SkinResourceStatus
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import holder.AppHolder
import app.profile.api.ProfileLiveDataSource
import app.message.model2.AnchorMessage
import operationapi.IOperationViewModel
import toast.ToastUtils
import app.common.base.lazyNone
import app.ui.visibility.hide
import app.ui.visibility.invisible
import app.ui.visibility.show

abstract class BaseHomeFragment : BaseFragment, TabProvider {
    abstract val vpContent: ViewPager2
    abstract val tlTab: TabLayout

    /**
     * Created in `initViews`, so reading it earlier throws because it is lateinit.
     */
    private lateinit var homePagerAdapter: HomePagerAdapter
    /**
     * Filled as the mediator configures each tab, so order follows tab configuration. Cleared in
     * `initViews` and `onDestroy`, and read by `skinUpdateUI`.
     */
    private val mainTabLayouts = mutableListOf<MainTabLayout>()

    /**
     * Chooses how tab selection is drawn: skin styles when true, icon refresh when false.
     */
    var isSkin = false

    /**
     * Resolved on first access with `requireActivity()`, so it must not be read before the
     * fragment is attached. It may be null, and every use guards with `?.`.
     */
    private val anchorViewModel: AnchorMessageSource? by lazyNone {
        AnchorModule.observeAnchorState(requireActivity())
    }

    private val medalViewModel: ProfileLiveDataSource? by lazyNone {
        MedalModule.createWallView(requireActivity())
    }
    private val operationViewModel: IOperationViewModel? by lazyNone {
        OperationModule.getGiftViewModel(requireActivity())
    }
    /**
     * Scoped to this fragment.
     */
    private val locationViewModel: LocationViewModel by viewModels()

    abstract fun initTabs()

    constructor() : super()
    constructor(@LayoutRes layoutRes: Int) : super(layoutRes)

    /**
     * The defaults describe no tabs; subclasses override them to supply real ones.
     */
    override val count: Int get() {
        return 0
    }

    override fun getTab(position: Int): HomeTabConfig? {
        return null
    }

    override val tabs: List<HomeTabConfig> get() {
        return mutableListOf<HomeTabConfig>()
    }

    open fun initTabs(tabs: List<HomeTabConfig>) {
        // do nothing.
    }


    open fun getTabIndex(tab: HomeTabConfig): Int {
        return 0
    }

    @SuppressLint("ClickableViewAccessibility")
    @CallSuper
    override fun initViews() {
        // Runs first so that `count` and `getTab` reflect the subclass's tabs before the pager and
        // mediator read them.
        initTabs()
        mainTabLayouts.clear()
        homePagerAdapter = HomePagerAdapter(this, this)
        vpContent.apply {
            adapter = homePagerAdapter
            offscreenPageLimit = 1
            // The pager does not save or restore its own state, such as the current page.
            isSaveEnabled = false
            // 禁用 ViewPager2 滑动
            isUserInputEnabled = false
        }

        // Replaces the limit set above. For example, 4 tabs give a limit of 4, so every page stays
        // alive. With 0 tabs the default is used, because a limit of 0 is rejected by ViewPager2.
        vpContent.offscreenPageLimit = if (count > 0) count else ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
        (vpContent.getChildAt(0) as? RecyclerView)?.setItemViewCacheSize(count)

        // The flags turn on auto refresh and turn off smooth scrolling, so tab clicks jump
        // straight to the page.
        TabLayoutMediator(tlTab, vpContent, true, false) { tab, position ->
                tab.setCustomView(R.layout.layout_main_tab_normal)
                tab.customView?.run {
                    val tabBinding = MainTabBinding.bind(this)
                    val curTab = getTab(position)
                    // A null config leaves the inflated layout unconfigured and out of
                    // `mainTabLayouts`, so list indexes can then differ from tab positions.
                    if (curTab != null) {
                        val mainTabLayout = tabBinding.tabLayout
                        mainTabLayout.setPrepareSource(curTab.svgaPath, curTab.icon)
                        tabBinding.skinView.setDefaultResource(curTab.icon)
                        mainTabLayouts.add(mainTabLayout)
                        onConfigureTab(curTab, tabBinding)
                        // Position 0 gets the selected skin style at setup, whatever `isSkin`
                        // holds.
                        updateTabView(tab, position == 0, position)
                    }
                }
            }.attach()

        tlTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Expects `allTabs` to have an entry for every tab position; a null tab maps to
                // index 0.
                AppHolder.currentTabType = allTabs[tab?.position ?: 0].type
                if (isSkin) {
                    updateTabView(tab, true, tab?.position ?: 0)
                }
                // Without a skin, the tab's icon views are refreshed instead of restyled.
                if (!isSkin) {
                    tab?.customView?.run {
                        val mainTabLayout = MainTabBinding.bind(this).tabLayout
                        MainTabLayout.refreshIcons(mainTabLayout)
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                if (isSkin) {
                    updateTabView(tab, false, tab?.position ?: 0)
                }
                if (!isSkin) {
                    tab?.customView?.run {
                        val mainTabLayout = MainTabBinding.bind(this).tabLayout
                        // Without a skin, the unselected tab hides both its icon and its animation
                        // view. The icon's selected flag is cleared only when the animation is not
                        // ready.
                        mainTabLayout.binding.icon.hide()
                        mainTabLayout.binding.svga.invisible()
                        if (!mainTabLayout.svgaReady) {
                            mainTabLayout.binding.icon.isSelected = false
                        }
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Each incoming anchor message goes to `handleAnchorMessage`, while the view lifecycle is
        // active.
        anchorViewModel?.getResultLiveData()?.observe(viewLifecycleOwner) { messageInfo ->
            handleAnchorMessage(messageInfo)
        }
        observeMedal()
        operationViewModel?.refreshTrigger?.observe(viewLifecycleOwner)
        {
            showRateAppDialog()
        }
    }

    private fun handleAnchorMessage(messageInfo: AnchorMessage) {
        // Only these two message types open a reply dialog; every other type is ignored.
        when (AnchorMessageType.fromType(messageInfo.messageType)) {
            AnchorMessageType.SUPER_GIFT_ENERGY_BOX, AnchorMessageType.MESSAGE_BECOME_SUPER_SUPPORTER -> {
                // The dialog's callback passes the user's reply code on to `replyAnchorMessage`.
                OperationModule.showAnchorReplyDialog(childFragmentManager, messageInfo) { msg, replyCode ->
                    replyAnchorMessage(msg, replyCode)
                }
            }
            else -> {}
        }
    }

    private fun observeMedal() {
        medalViewModel?.getLiveGiftList()?.observe(viewLifecycleOwner, {
            it.let {
                val tag = "Medal_Achieve_Dialog"
                // Skips showing a new medal dialog while one is already added, so bursts of
                // updates do not stack dialogs.
                if (childFragmentManager.fragments.any { f -> f.isAdded && f.tag?.startsWith(tag) == true }) {
                    return@let
                }
                // When the router returns no fragment, nothing is shown.
                val dialog = Router.getService("/medal_achieve") as BaseDialogFragment?
                dialog?.let { fragment ->
                    val bundle = Bundle()
                    bundle.putLong("extra_medal_id", it.medalId)
                    bundle.putString("extra_medal_url", it.url)
                    bundle.putString("extra_medal_dynamic_Url", it.dynamicUrl)
                    bundle.putInt("extra_medal_level", it.level)
                    bundle.putInt("extra_medal_sub_level", it.userSubLevel)
                    bundle.putString("extra_medal_name", it.name)
                    bundle.putString("extra_medal_desc", it.getDescStr())
                    fragment.arguments = bundle
                    // The medal id is appended to the tag; the lookup above matches any fragment
                    // whose tag starts with the bare tag.
                    fragment.show(childFragmentManager, "$tag${'_'}${it.medalId}")
                }
            }
        })
    }

    private fun replyAnchorMessage(messageInfo: AnchorMessage, replyCode: AnchorMessageReplyCode) {
        // Each reply observes a new result stream and shows its result as a toast.
        anchorViewModel?.sendReply(messageInfo.messageId, messageInfo.messageType, replyCode)?.observe(viewLifecycleOwner) { result ->
            ToastUtils.show(result)
        }
    }

    private fun showRateAppDialog() {
        // Does nothing if the fragment is no longer attached to an activity.
        val host = activity ?: return
        // Shown through the activity's fragment manager rather than `childFragmentManager`.
        val dialog = Router.getService("/operation/upvote") as BaseDialogFragment?
        dialog?.show(host.supportFragmentManager)
    }

    /**
     * Hook for subclasses to further customise a configured tab view.
     */
    open fun onConfigureTab(tab: HomeTabConfig, binding: MainTabBinding) {
        // do nothing
    }

    fun skinUpdateUI(isSkin: Boolean) {
        // The flag is stored before the empty check, so tabs selected later still follow it.
        this.isSkin = isSkin
        if (mainTabLayouts.isEmpty()) {
            return
        }
        mainTabLayouts.forEachIndexed { index, mainTabLayout ->
            if (mainTabLayout == null) {
                return@forEachIndexed
            }
            val binding = mainTabLayout.binding
            // Icons show only in skin mode.
            if (!isSkin) {
                binding.icon.hide()
            } else {
                binding.icon.show()
            }
            // Only the last collected tab, and only while selected, gets its animation view shown.
            if (mainTabLayout.isSelected && index == mainTabLayouts.size - 1) {
                binding.svga.show()
            }
        }
    }

    /**
     * Only `selected` affects the result: it picks the SELECTED or NORMAL skin style.
     */
    fun updateTabView(tab: TabLayout.Tab?, selected: Boolean, position: Int) {
        tab?.customView?.run {
            val tabBinding = MainTabBinding.bind(this)

            if (selected) {
                tabBinding.skinView.setSkinStyle(SkinResourceStatus.SELECTED)
            } else {
                tabBinding.skinView.setSkinStyle(SkinResourceStatus.NORMAL)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // 上报定位数据
        locationViewModel.reportLocation().observe(viewLifecycleOwner) {
            Logger.d("tag_location_report", "report location in home,", it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the tab view references so that they are not held after the fragment is destroyed.
        mainTabLayouts.clear()
    }
}
