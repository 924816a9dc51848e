/*
 * Shows a scrolling level page in one of two modes chosen by `type`: a level-detail list or a
 * level-reward list, both fed from an activity-scoped LevelViewModel into one multi-type adapter.
 * For each mode, observeViewModel subscribes to three streams: the row items, the tab titles built
 * by addTitleTab, and a per-row list of tab indexes that setupScrollListener uses to keep the tab
 * strip in step with scrolling. Tab clicks drive the list the other way, and isTabClickScrolling
 * stops the scroll-driven tab sync until that scroll settles. Claiming a level's gift bag and
 * upgrading another user's level go through the view model; the upgrade target is the first search
 * result, paired with the reward stored by onAddClick.
 */
package com.lanlatix.weparty.level.fragment

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.frame.commonui.widget.showNormalDialog
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.level.R
import com.lanlatix.weparty.level.adapter.AvatarFrameListAdapter
import com.lanlatix.weparty.level.adapter.BaseImageViewBinder
import com.lanlatix.weparty.level.adapter.ChatBubbleListAdapter
import com.lanlatix.weparty.level.adapter.LevelBagListItemViewBinder as LevelBagListItemBinder
import com.lanlatix.weparty.level.adapter.LevelCustomGiftViewBinder
import com.lanlatix.weparty.level.adapter.LevelCustomProfileBgAdapter
import com.lanlatix.weparty.level.adapter.LevelCustomThemeItemBinder
import com.lanlatix.weparty.level.adapter.LevelDeluxeMicItemBinder
import com.lanlatix.weparty.level.adapter.LevelHonorMedalListViewBinder
import com.lanlatix.weparty.level.adapter.LevelLabelRewardListViewBinder
import com.lanlatix.weparty.level.adapter.LevelPageBinder
import com.lanlatix.weparty.level.adapter.LevelPageListBinder
import com.lanlatix.weparty.level.adapter.LevelProfileEffectViewBinder
import com.lanlatix.weparty.level.adapter.LevelRewardGridAdapter
import com.lanlatix.weparty.level.adapter.LevelSectionTitleItemBinder
import com.lanlatix.weparty.level.adapter.LevelUpgradeHeadlineAdapter
import com.lanlatix.weparty.level.adapter.LevelVehicleListBinder
import com.lanlatix.weparty.level.adapter.MicDecorationAdapter
import com.lanlatix.weparty.level.adapter.RoomDecorationViewBinder
import com.lanlatix.weparty.level.comp.UserLevelInfoComp
import com.lanlatix.weparty.level.data.LevelStatus
import com.lanlatix.weparty.level.viewmodel.LevelViewModel
import com.lanlatix.weparty.level.viewmodel.LevelViewModelFactory
import com.lanlatix.weparty.module.operation.activity.RewardDetailData
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.search.SearchModule
import com.google.android.material.tabs.TabLayout
import app.common.base.Result2
import app.common.base.lazyNone
import databinding.FragmentLevelPageBinding
import app.binding.TitleMarqueeBinding
import recycler.decoration.EdgeSpacingDecoration
import app.diff.DiffItem
import app.diff.ItemDiffCallback
import app.level.BaseLevelImageData
import app.level.RewardSetItem
import app.level.LevelPlaceholderItem
import app.level.CustomIdBundleItem
import app.level.TierItem
import app.level.LevelIndexItem
import app.level.NamedTextItem
import app.level.CustomIdListItem
import app.level.MedalListItem
import app.level.RewardListItem2
import app.level.RewardListItem
import app.level.LevelListItem
import app.level.PlaceholderItem
import app.level.LevelBirthdayBagItem
import app.level.KeyedTextItem
import app.level.SectionTitleListItem as LevelSectionTitleItem
import app.level.IdentityDiffItem
import app.level.LevelTitleData
import app.level.TypeOnlyDiffItem
import app.level.VehicleListWrapper as LevelVehicleList
import resource.color as resourceColor
import resource.string as resourceString
import app.profile.search.SearchDataSource
import toast.showToast as shortToast
import toast.toastResult as toast
import app.ui.visibility.gone
import app.ui.visibility.visible
import kotlin.math.abs

/**
 * `type` is read once in initViews and once in observeViewModel, so it must be set before those
 * run; changing it later neither re-registers observers nor adds or removes the spacing
 * decoration.
 */
class LevelPageFragment : BaseFragment(R.layout.fragment_level_page) {
    companion object {
        // page type, 等级, 等级奖励
        const val KEY_TYPE = "type"
        /**
         * These are the only two values the `when` in observeViewModel handles; any other value
         * registers no list, tab or row-index observers, so the list stays empty.
         */
        const val TYPE_LEVEL = 0
        const val TYPE_LEVEL_REWARD = 1

        const val TAG = "LevelPageFragment"
    }

    /**
     * Callbacks that can run after the view is destroyed (app bar offset changes, posted
     * runnables) check isViewBindingValid before touching this binding.
     */
    private val binding by viewBinding(FragmentLevelPageBinding::bind)
    /**
     * Created once per fragment instance and reused across view recreation; every item class it
     * must show is registered in initViews before any list is submitted.
     */
    private val listAdapter by lazyNone { MultiTypeListAdapter(ItemDiffCallback<DiffItem>()) }
    /**
     * Set when a tab click starts a smooth scroll and reset once the list goes idle; while it is
     * true onScrolled leaves the tab strip alone, so the indicator does not jump through the tabs
     * the list passes on its way.
     */
    private var isTabClickScrolling = false
    /**
     * Reward chosen by onAddClick and paired with the next search result; while it is null,
     * incoming search results are ignored.
     */
    private var toUpgradeRewardItem: RewardDetailData? = null
    var type = TYPE_LEVEL

    /**
     * Shared by all fragments in the same activity, so both page modes read and write the same
     * view model; the factory is used only when the activity has none yet.
     */
    private val levelViewModel: LevelViewModel by activityViewModels { LevelViewModelFactory() }

    /**
     * Nullable, so the search-results observer further down is only registered when a data source
     * is returned.
     */
    private val searchViewModel: SearchDataSource? by lazyNone { SearchModule.createSearchFragment(requireActivity()) }

    override fun initComponents() {
        super.initComponents()
        val compVH = UserLevelInfoComp(binding.layoutUserLevelInfo, this)
        compVH.registerLifecycle()
    }

    override fun initViews() {
        super.initViews()
        //高度固定设置
        // 统一高度 = status_bar_height + title_bar_height(44dp)
        binding.pinToolBar.layoutParams.apply {
            height = requireActivity().run {
                ScreenUtil.getActivityStatusBarHeight(this) + ScreenUtil.dpToPx(44).toInt()
            }
            // Reassigning the params, not just mutating them, makes the view request a new layout
            // so the new height takes effect.
            binding.pinToolBar.layoutParams = this
        }

        binding.appBarLayout.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (!isViewBindingValid()) return@addOnOffsetChangedListener
            // Fraction of the collapse travelled: offset 0 (fully expanded) gives alpha 0, and
            // offset equal to minus totalScrollRange gives 1; with a range of 300 px and offset
            // -150 the pinned bar is half opaque.
            val rate = abs(verticalOffset) / appBarLayout.totalScrollRange.toFloat()
            binding.pinToolBar.alpha = rate
        }

        // Each row class maps to exactly one binder; the bag binder's callback hands the tapped
        // row's level to receiveRewards.
        listAdapter.register(LevelBirthdayBagItem::class.java, LevelBagListItemBinder {
            receiveRewards(it)
        })
        listAdapter.register(LevelSectionTitleItem::class.java, LevelSectionTitleItemBinder())
        listAdapter.register(MedalListItem::class.java, LevelHonorMedalListViewBinder(this))
        listAdapter.register(IdentityDiffItem::class.java, LevelPageBinder(this))
        listAdapter.register(LevelVehicleList::class.java, LevelVehicleListBinder())
        listAdapter.register(CustomIdListItem::class.java, LevelRewardGridAdapter())
        listAdapter.register(LevelPlaceholderItem::class.java, LevelCustomProfileBgAdapter())
        listAdapter.register(LevelIndexItem::class.java, LevelCustomThemeItemBinder())
        listAdapter.register(TierItem::class.java, LevelCustomGiftViewBinder())
        listAdapter.register(RewardSetItem::class.java, AvatarFrameListAdapter(this))
        listAdapter.register(RewardListItem2::class.java, LevelLabelRewardListViewBinder())
        listAdapter.register(TypeOnlyDiffItem::class.java, LevelUpgradeHeadlineAdapter())
        listAdapter.register(NamedTextItem::class.java, LevelDeluxeMicItemBinder())
        listAdapter.register(KeyedTextItem::class.java, RoomDecorationViewBinder())
        listAdapter.register(LevelListItem::class.java, MicDecorationAdapter())
        listAdapter.register(RewardListItem::class.java, ChatBubbleListAdapter())
        listAdapter.register(PlaceholderItem::class.java, LevelProfileEffectViewBinder())
        listAdapter.register(CustomIdBundleItem::class.java, LevelPageListBinder())
        listAdapter.register(BaseLevelImageData::class.java, BaseImageViewBinder())

        binding.rvContent.run {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            // Only the reward list gets edge spacing; `type` is checked here once, so switching
            // mode later keeps whatever decoration was added.
            if (type == TYPE_LEVEL_REWARD) {
                addItemDecoration(EdgeSpacingDecoration(ScreenUtil.dpToPx(12), ScreenUtil.dpToPx(18f), ScreenUtil.dpToPx(18f)))
            }
            adapter = listAdapter
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        when(type) {
            TYPE_LEVEL -> {
                // Level mode: rows, tabs and the row-to-tab index list come from three separate
                // streams, and each emission replaces the previous tabs or scroll listener.
                levelViewModel.detailItems.observe(viewLifecycleOwner) { items ->
                    listAdapter.submitList(items)
                }

                levelViewModel.menuItems.observe(viewLifecycleOwner) { items ->
                    addTitleTab(items)
                }

                // Each entry is the tab index for the row at the same adapter position, as read
                // back by onScrolled.
                levelViewModel.levelIds.observe(viewLifecycleOwner) { ids ->
                    setupScrollListener(ids)
                }
            }
            TYPE_LEVEL_REWARD -> {
                levelViewModel.rewardItems.observe(viewLifecycleOwner) { items ->
                    listAdapter.submitList(items) {
                        // Runs after the diff has been applied, so currentList positions match
                        // what the RecyclerView shows when the scroll target is computed.
                        scrollToCurrentLevel()
                    }
                }

                levelViewModel.tabItems.observe(viewLifecycleOwner) { items ->
                    addTitleTab(items)
                }

                levelViewModel.levelNumbers.observe(viewLifecycleOwner) { numbers ->
                    setupScrollListener(numbers)
                }
            }
        }

        // Only the first result is used, and only while an upgrade reward is pending; a null or
        // empty list, or a first result without user info, shows nothing.
        searchViewModel?.searchResults?.observe(viewLifecycleOwner) {
            if (it == null) {
                return@observe
            }
            val upgradeRewardItem = toUpgradeRewardItem ?: return@observe
            if (it.isEmpty()) return@observe
            val searchUserInfo = it[0].userInfo ?: return@observe
            val titleColor = CommonThemeColor.WHITE.value
            // The confirmation text is formatted with the found user's name and the reward's
            // resource id; confirming sends that user's uid and the reward id to
            // upgradeOtherLevel.
            showNormalDialog(
                themeColor = titleColor,
                message = R.string.level_level_upgrade_confirm_tip.resourceString(searchUserInfo.name, upgradeRewardItem.rewardResourceId),
                onPositive = {
                    upgradeOtherLevel(searchUserInfo.uid, upgradeRewardItem.id)
                }
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    /**
     * Picks the first gift-bag row whose level is at or above the user's level, falling back to
     * the last bag row. Example: bags for levels 5, 10 and 15 at positions 2, 3 and 4 with the
     * user at level 7 give position 3; at level 20 none qualify, so position 4. With no bag rows,
     * or no user info loaded yet, nothing scrolls.
     */
    internal fun scrollToCurrentLevel() {
        val levelInfo = levelViewModel.userLevelInfoLiveData.value ?: return
        val currentLevel = levelInfo.userLevelInfo.level
        val position = listAdapter.currentList.indexOfFirst { it is LevelBirthdayBagItem && it.level >= currentLevel }
        val targetPosition = if (position >= 0) position else listAdapter.currentList.indexOfLast { it is LevelBirthdayBagItem }
        if (targetPosition >= 0) {
            val layoutManager = binding.rvContent.layoutManager as? LinearLayoutManager
            // With no LinearLayoutManager both bounds default to 0; when no row is fully visible
            // the calls return NO_POSITION (-1), so every valid target falls outside the range and
            // a scroll is made.
            val first = layoutManager?.findFirstCompletelyVisibleItemPosition() ?: 0
            val last = layoutManager?.findLastCompletelyVisibleItemPosition() ?: 0
            if (targetPosition < first || targetPosition > last) {
                // Deferred to the next frame so layout has settled; the app bar is collapsed first
                // so the target row lands flush with the top of the list at offset 0.
                binding.root.post {
                    if (!isViewBindingValid()) return@post
                    binding.appBarLayout.setExpanded(false, true)
                    (binding.rvContent.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(targetPosition, 0)
                }
            }
        }
    }

    private fun receiveRewards(level: Int) {
        // Each call observes a new LiveData tied to the fragment's lifecycle rather than the
        // view's.
        levelViewModel.getLevelReward(level, false).observe(this, Observer {
            if (it is Result2.Success) {
                val index = listAdapter.currentList.indexOfFirst { item -> item is LevelBirthdayBagItem && item.level == level }
                val item = listAdapter.currentList.getOrNull(index) as? LevelBirthdayBagItem
                if (item != null) {
                    // The row object already in currentList is changed in place, so a diff would
                    // see no change; that is why the row is refreshed explicitly with
                    // notifyItemChanged below.
                    item.status = LevelStatus.ALREADY_GET
                    item.giftList.forEach { gift ->
                        gift.receiveStatus = LevelStatus.ALREADY_GET
                    }
                }
                // the first row is refreshed when no matching level row exists
                listAdapter.notifyItemChanged(if (index >= 0) index else 0)
                com.lanlatix.frame.commonui.R.string.commonui_take_reward_success.shortToast(0)
            } else if (it is Result2.Failed) {
                it.toast()
            }
        })
    }

    /**
     * Old tabs are removed first so repeated emissions do not stack duplicates; an empty list
     * hides the strip entirely.
     */
    private fun addTitleTab(tabs: List<LevelTitleData>) {
        binding.tabTitle.removeAllTabs()
        if (tabs.isEmpty()) {
            binding.tabTitle.gone()
            return
        }
        binding.tabTitle.visible()
        tabs.forEach { tab ->
            val newTab = binding.tabTitle.newTab()
            LayoutInflater.from(requireContext()).let { inflater->
                val tabBinding = TitleMarqueeBinding.bind(inflater.inflate(R.layout.item_level_title_tab_item, newTab.view, false))
                newTab.customView = tabBinding.root
                tabBinding.titleText.text = tab.title
            }
            // The tag carries the title data, including the row position, that handleTabClick
            // reads back.
            newTab.tag = tab
            updateTitleTab(newTab, false)
            // Added without selecting it, so building the strip fires no onTabSelected and every
            // tab starts in the unselected style.
            binding.tabTitle.addTab(newTab, false)
        }
    }

    /**
     * Row-to-tab mapping example: with tabPositions [0, 0, 1, 1, 2] and row 3 the first fully
     * visible, tab 1 is highlighted; rows past the end of the list or mapped to -1 leave the tabs
     * unchanged.
     */
    private fun setupScrollListener(tabPositions: List<Int>) {
        // Removes every scroll listener on the list, so a new mapping replaces the old one instead
        // of running beside it.
        binding.rvContent.clearOnScrollListeners()
        binding.rvContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isTabClickScrolling = false
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (isTabClickScrolling) return
                val layoutManager = binding.rvContent.layoutManager as? LinearLayoutManager ?: return
                val firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                if (firstVisiblePosition == RecyclerView.NO_POSITION) return
                if (tabPositions.isEmpty()) return
                val tabPosition = tabPositions.getOrNull(firstVisiblePosition) ?: return
                if (tabPosition == RecyclerView.NO_POSITION) return
                // Moves the indicator without selecting the tab, so the tab-selected listener does
                // not fire and start a smooth scroll; the custom views are restyled separately.
                binding.tabTitle.setScrollPosition(tabPosition, 0f, true)
                updateTitleTab(tabPosition)
            }
        })

        binding.tabTitle.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                handleTabClick(tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            // Reselection is handled too, so tapping the current tab scrolls back to the start of
            // its section.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                handleTabClick(tab)
            }
        })
    }

    /**
     * Restyles every tab, so exactly one looks selected; an index outside 0 until tabCount leaves
     * all of them in the normal style.
     */
    private fun updateTitleTab(selectedPosition: Int) {
        repeat(binding.tabTitle.tabCount) { i ->
            val tab = binding.tabTitle.getTabAt(i)
            val isSelected = i == selectedPosition
            updateTitleTab(tab, isSelected)
        }
    }

    /**
     * The binding is rebuilt from the tab's custom view on each call instead of being cached; tabs
     * without a custom view are skipped.
     */
    private fun updateTitleTab(tab: TabLayout.Tab?, isSelected: Boolean) {
        if (tab == null) return
        val customView = tab.customView ?: return
        val tabBinding = TitleMarqueeBinding.bind(customView)
        val rootView = tabBinding.root
        val titleText = tabBinding.titleText

        if (isSelected) {
            titleText.setTypeface(null, Typeface.BOLD)
            titleText.setTextColor(com.lanlatix.weparty.R.color.color_FF523408.resourceColor())
            rootView.setBackgroundResource(R.drawable.level_tab_selected)
        } else {
            titleText.setTypeface(null, Typeface.NORMAL)
            titleText.setTextColor(com.lanlatix.weparty.R.color.color_CCFFFFFF.resourceColor())
            rootView.setBackgroundResource(R.drawable.level_tab_normal)
        }
    }

    private fun handleTabClick(tab: TabLayout.Tab?) {
        if (tab == null) return
        val data = (tab.tag as? LevelTitleData) ?: return
        val position = data.position
        // A negative position means the title has no target row: the list is not scrolled, but the
        // tapped tab is still restyled as selected.
        if (position >= 0) {
            isTabClickScrolling = true
            binding.appBarLayout.setExpanded(false, true)
            smoothScrollToPositionWithTop(position)
        }
        updateTitleTab(tab.position)
    }

    /**
     * Uses TopSmoothScroller so the target row's top aligns with the top of the list instead of
     * stopping as soon as it becomes visible.
     */
    private fun smoothScrollToPositionWithTop(position: Int) {
        val smoothScroller = TopSmoothScroller(requireContext()).apply {
            targetPosition = position
        }
        binding.rvContent.layoutManager?.startSmoothScroll(smoothScroller)
    }

    class TopSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference(): Int {
            return SNAP_TO_START
        }

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // Milliseconds per pixel: at 440 dpi this is about 0.045 ms, so a 1000 px scroll takes
            // roughly 45 ms, a little faster than LinearSmoothScroller's default of 25 /
            // densityDpi.
            return 20f / displayMetrics.densityDpi
        }
    }

    internal fun upgradeOtherLevel(uid: Long, itemId: Long) {
        // The result is toasted whether it succeeds or fails; only on success is the current
        // user's level info reloaded with their own uid.
        levelViewModel.levelUpOther(uid, itemId).observe(this) {
            it.toast()
            if (it is Result2.Success) {
                levelViewModel.loadUserLevelInfoList(ProfileModule.getSelfUid())
            }
        }
    }

    /**
     * Stores the reward and opens the search dialog from the parent fragment manager; the chosen
     * user comes back through the search-results observer in observeViewModel. Nothing is shown if
     * the router returns no service.
     */
    fun onAddClick(rewardItem: RewardDetailData) {
        toUpgradeRewardItem = rewardItem
        val service: BaseDialogFragment? = Router.getService("/search_dialog") as BaseDialogFragment?
        service?.apply {
            val bundle = Bundle().apply {
                putInt("extra_scene", 2)
            }
            arguments = bundle
            show(this@LevelPageFragment.parentFragmentManager)
        }
    }
}
