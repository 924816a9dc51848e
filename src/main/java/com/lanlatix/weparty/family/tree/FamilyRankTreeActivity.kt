/*
 * Shows a weekly family ranking screen with a header for the top family, a countdown, a three-tab
 * pager and a "my family" rank row that is visible only on the first tab. onInitComponents sets
 * the content view and wires the pager, tab styling and header clicks, observeViewModel binds the
 * view model's countdown and weekly board LiveData to views, and loadData starts the requests and
 * fills the header from the top-one result. The lazily built profilePageAdapter supplies both the
 * pages and the title resources that updateTabView redraws on selection changes. selectedTab is
 * written by the tab listener and read once to choose the opening page.
 */
package com.lanlatix.weparty.family.tree

import android.view.View
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DateFormatUtils.yymmddStr
import com.lanlatix.frame.util.padTwoDigits
import com.lanlatix.weparty.family.R
import com.lanlatix.weparty.family.tree.fragment.FamilyRankRewardFragment
import com.lanlatix.weparty.family.tree.fragment.FamilyRankTreeFragment
import com.lanlatix.weparty.family.tree.fragment.FamilyWeeklyRewardFragment
import com.lanlatix.weparty.family.viewmodel.tree.FamilyRankTreeViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.common.base.Result2 as DataResult
import app.common.base.lazyNone as fastLazy
import databinding.ActivityFamilyRankTreeBinding
import family.binding.IconTextItemBinding
import family.factory.FamilyViewModelFactory
import tab.pager.TabItem
import tab.pager.TabPagerAdapter
import resource.ResourceUtils
import statusbar.StatusBarHelper
import app.ui.visibility.ViewVisibilityUtils
import ui.disableOverScroll
import validation.UidValidator

class FamilyRankTreeActivity : BaseActivity() {

    companion object {
        /**
         * Maps a tab position to a rank type; getOrNull in the tab listener ignores any position
         * beyond these three.
         */
        val TAB_INDEXES = arrayOf(0, 1, 2)

        /**
         * Restyles one tab by binding its custom view as IconTextItemBinding, so that view must
         * have that layout's ids; a null tab or a tab without a custom view is skipped.
         */
        fun updateTabView(tab: TabLayout.Tab?, isSelected: Boolean, @StringRes nameRes: Int) {
            val customView = tab?.customView ?: return
            val itemBinding = IconTextItemBinding.bind(customView)
            itemBinding.tvTabName.text = ResourceUtils.getString(nameRes)
            if (isSelected) {
                itemBinding.tvTabName.setTextColor(ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_FF691100))
                itemBinding.ivTabBg.setBackgroundResource(R.drawable.family_tree_rank_tab_ic_pre)
            } else {
                itemBinding.tvTabName.setTextColor(ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_FF9CE296))
                itemBinding.ivTabBg.setBackgroundResource(R.drawable.family_tree_rank_tab_ic_nor)
            }
        }
    }

    /**
     * Inflated on first access on the main thread; setContentView in onInitComponents must use
     * this same instance for the other bindings to refer to on-screen views.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityFamilyRankTreeBinding.inflate(layoutInflater) }

    /**
     * The ten header member avatars, indexed by member position in loadData, so any member past
     * the tenth is not shown.
     */
    private val avFamily by fastLazy {
        arrayOf(
            binding.layoutHeaderTree.avFamily1,
            binding.layoutHeaderTree.avFamily2,
            binding.layoutHeaderTree.avFamily3,
            binding.layoutHeaderTree.avFamily4,
            binding.layoutHeaderTree.avFamily5,
            binding.layoutHeaderTree.avFamily6,
            binding.layoutHeaderTree.avFamily7,
            binding.layoutHeaderTree.avFamily8,
            binding.layoutHeaderTree.avFamily9,
            binding.layoutHeaderTree.avFamily10
        )
    }

    private val familyRankTreeViewModel by viewModels<FamilyRankTreeViewModel> { FamilyViewModelFactory() }

    /**
     * Starts at 0, so the first tab opens unless it is changed before onInitComponents runs.
     */
    var selectedTab = 0

    override fun observeViewModel() {
        familyRankTreeViewModel.countdownLiveData.observe(this) { seconds ->
            val remainView = binding.layoutHeaderTree.frvRemain
            // Splits whole seconds into days, hours, minutes and seconds, for example 90061 s
            // gives 1 day, 3,661,000 ms left, so 1 h, 61,000 ms, so 1 min and 1 s, producing
            // "1:01:01:01"; days are not zero-padded.
            val ms = seconds * 1000L
            val days = ms / 86_400_000
            val hours = if (days > 0) (ms % (days * 86_400_000)) / 3_600_000 else ms / 3_600_000
            val minutesMs = if (days > 0) (ms % (days * 86_400_000)) % 3_600_000 else ms % 3_600_000
            val minutes = minutesMs / 60_000
            val remainingMs = minutesMs % 60_000
            val remainingSeconds = remainingMs / 1000
            val input = "$days:${hours.padTwoDigits()}:${minutes.padTwoDigits()}:${remainingSeconds.padTwoDigits()}"
            // The string always has four parts, so the else branch always receives the seconds.
            input.split(":").forEachIndexed { index, value ->
                when (index) {
                    0 -> remainView.binding.firstText.text = value
                    1 -> remainView.binding.secondText.text = value
                    2 -> remainView.binding.thirdText.text = value
                    else -> remainView.binding.fourthText.text = value
                }
            }
        }
        familyRankTreeViewModel.weeklyRankBoardLiveData.observe(this) { info ->
            val rankMineView = binding.familyTreeRankMe
            val builder = info
            val currentFamilyRank = builder.familyRankInfo
            val myBinding = rankMineView.binding
            // The empty placeholder is shown unless the board carries a valid family id, and this
            // runs even when the rank info is null.
            if (UidValidator.isValid(currentFamilyRank?.familyId)) {
                ViewVisibilityUtils.gone(myBinding.clFamilyRankMeEmpty)
                ViewVisibilityUtils.visible(myBinding.clRankItemBg)
            } else {
                ViewVisibilityUtils.visible(myBinding.clFamilyRankMeEmpty)
                ViewVisibilityUtils.gone(myBinding.clRankItemBg)
            }
            // Selecting the name view lets a marquee ellipsize scroll, if the layout uses one.
            myBinding.firstNameText.isSelected = true
            if (currentFamilyRank == null) {
                return@observe
            }
            myBinding.tvFamilyRankNo.text = currentFamilyRank.ranking.toString()
            myBinding.ivGroupFamily.setImageUrl(currentFamilyRank.coverUrl)
            myBinding.firstNameText.text = currentFamilyRank.name
            myBinding.thirdNameText.text = currentFamilyRank.rankScore.toString()
            // Ranks 1 to 3 get a medal image and their own borders, and every other rank reuses
            // the rank-3 borders with a numeric label. For example, 7 shows "7", while 0 or 150
            // show "99+".
            val borderRes = when (currentFamilyRank.ranking) {
                1 -> {
                    myBinding.secondRankLayout.setBackgroundResource(R.drawable.bg_family_rank_group_avatar_border_1)
                    myBinding.ivFamilyRankNo.setImageResource(R.drawable.family_tree_rank_no_1_ic)
                    ViewVisibilityUtils.visible(myBinding.ivFamilyRankNo)
                    ViewVisibilityUtils.gone(myBinding.tvFamilyRankNo)
                    R.drawable.bg_family_rank_avatar_border_1
                }
                2 -> {
                    myBinding.secondRankLayout.setBackgroundResource(R.drawable.bg_family_rank_group_avatar_border_2)
                    ViewVisibilityUtils.visible(myBinding.ivFamilyRankNo)
                    myBinding.ivFamilyRankNo.setImageResource(R.drawable.family_tree_rank_no_2_ic)
                    ViewVisibilityUtils.gone(myBinding.tvFamilyRankNo)
                    R.drawable.bg_family_rank_avatar_border_2
                }
                3 -> {
                    myBinding.secondRankLayout.setBackgroundResource(R.drawable.bg_family_rank_group_avatar_border_3)
                    ViewVisibilityUtils.visible(myBinding.ivFamilyRankNo)
                    myBinding.ivFamilyRankNo.setImageResource(R.drawable.family_tree_rank_no_3_ic)
                    ViewVisibilityUtils.gone(myBinding.tvFamilyRankNo)
                    R.drawable.bg_family_rank_avatar_border_3
                }
                else -> {
                    myBinding.secondRankLayout.setBackgroundResource(R.drawable.bg_family_rank_group_avatar_border_3)
                    ViewVisibilityUtils.gone(myBinding.ivFamilyRankNo)
                    ViewVisibilityUtils.visible(myBinding.tvFamilyRankNo)
                    myBinding.tvFamilyRankNo.text = if (currentFamilyRank.ranking <= 99 && currentFamilyRank.ranking != 0) {
                        currentFamilyRank.ranking.toString()
                    } else {
                        "99+"
                    }
                    R.drawable.bg_family_rank_avatar_border_3
                }
            }
            val currentFamily = builder.familyRankInfo
            // Member avatars are bound only for a positive ranking; otherwise earlier avatars keep
            // whatever state they already had.
            if (currentFamily == null || currentFamily.ranking <= 0) {
                return@observe
            }
            // Only the first three members are shown, and the slots are made visible but never
            // hidden again, so a shorter list leaves older avatars on screen.
            currentFamily.memberInfos?.forEachIndexed { index, member ->
                when (index) {
                    0 -> {
                        ViewVisibilityUtils.visible(myBinding.ivAvatar1)
                        myBinding.ivAvatar1.bindAvatar(member.url, member.uid, borderRes, true)
                    }
                    1 -> {
                        ViewVisibilityUtils.visible(myBinding.ivAvatar2)
                        myBinding.ivAvatar2.bindAvatar(member.url, member.uid, borderRes, true)
                    }
                    2 -> {
                        ViewVisibilityUtils.visible(myBinding.ivAvatar3)
                        myBinding.ivAvatar3.bindAvatar(member.url, member.uid, borderRes, true)
                    }
                    else -> Unit
                }
            }
        }
    }

    override fun onInitComponents() {
        StatusBarHelper.setImmersive(this)
        setContentView(binding.root)
        binding.familyTreeVp.adapter = profilePageAdapter
        // With state saving off, the pager does not restore its page by itself, and with user
        // input off, pages change only through the tabs.
        binding.familyTreeVp.isSaveEnabled = false
        binding.familyTreeVp.isUserInputEnabled = false
        (binding.familyTreeVp.getChildAt(0) as? RecyclerView)?.let(::disableOverScroll)
        // The arguments are auto-refresh on adapter changes and no smooth scroll when a tab is
        // clicked; RankTabConfigurator sets up each tab.
        TabLayoutMediator(
            binding.tabLayout,
            binding.familyTreeVp,
            true,
            false,
            RankTabConfigurator(this)
        ).attach()
        binding.tabLayout.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    val tab = tab ?: return
                    // The personal rank row belongs only to the first tab.
                    binding.familyTreeRankMe.visibility =
                        if (tab.position == 0) View.VISIBLE else View.GONE
                    // An unknown position returns before both selectedTab and the tab style are
                    // updated.
                    val rankType = TAB_INDEXES.getOrNull(tab.position) ?: return
                    selectedTab = rankType
                    // The title comes from the adapter at the same position, so the adapter's
                    // order must match the tab order.
                    updateTabView(tab, true, profilePageAdapter.getTab(tab.position).titleResId)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    val tab = tab ?: return
                    updateTabView(tab, false, profilePageAdapter.getTab(tab.position).titleResId)
                }

                override fun onTabReselected(tab: TabLayout.Tab?) = Unit
            }
        )
        // indexOf returns -1 for a value outside TAB_INDEXES, and the pager then stays on its
        // default page.
        val tabIndex = TAB_INDEXES.indexOf(selectedTab)
        if (tabIndex >= 0) {
            binding.familyTreeVp.currentItem = tabIndex
        }
        binding.layoutHeaderTree.ivFamilyHelpRule.setOnClickListener(RankRewardClickListener(this))
        binding.layoutHeaderTree.ivFamilyTreeBack.setOnClickListener(CloseActivityClickListener(this))
        binding.layoutHeaderTree.tvRewardMy.setOnClickListener(FamilyRewardClickListener(this))
    }

    override fun onPreCreate() {
        Router.inject(this)
    }

    override fun loadData() {
        familyRankTreeViewModel.getWeeklyConfig()
        // The request is keyed by today's date string and returns its own LiveData, which is
        // observed here rather than in observeViewModel.
        familyRankTreeViewModel.getTopOneFamilyRankInfo(yymmddStr(System.currentTimeMillis()))
            .observe(this) {
                when (it) {
                    is DataResult.Success -> {
                        val item = it.data
                        item?.name?.let { name -> binding.layoutHeaderTree.tvGroupFamilyName.text = name }
                        // The rank label and cover are made visible only for a valid id and are
                        // never hidden here; the label always reads rank 1 because this is the top
                        // family.
                        if (UidValidator.isValid(item?.familyId)) {
                            ViewVisibilityUtils.visible(binding.layoutHeaderTree.tvGroupFamilyRank)
                            ViewVisibilityUtils.visible(binding.layoutHeaderTree.clFamily)
                        }
                        binding.layoutHeaderTree.tvGroupFamilyRank.text =
                            ResourceUtils.getString(R.string.family_rank_count_label, "1")
                        item?.let { itemInfo ->
                            binding.layoutHeaderTree.clFamily.bindAvatar(
                                itemInfo.coverUrl,
                                null,
                                R.drawable.bg_family_rank_group_avatar_border_1,
                                false
                            )
                        }
                        item?.memberInfos?.forEachIndexed { index, member ->
                            val avatar = member.url
                            val name = member.name
                            val uid = member.uid
                            // The index check keeps any member past the tenth from overrunning
                            // avFamily.
                            if (index < avFamily.size) {
                                ViewVisibilityUtils.visible(avFamily[index])
                                avFamily[index].bindAvatar(avatar, name, uid)
                            }
                        }
                    }

                    is DataResult.Failed -> {}
                    else -> {}
                }
            }
    }

    /**
     * Positions 0 to 2 follow this list order, which TAB_INDEXES and updateTabView rely on; it is
     * built on first access in onInitComponents.
     */
    val profilePageAdapter by fastLazy {
        TabPagerAdapter(
            this,
            listOf(
                TabItem(R.string.family_rank_tab_title) { FamilyRankTreeFragment() },
                TabItem(R.string.family_rank_reward_tab_title) { FamilyRankRewardFragment() },
                TabItem(R.string.family_weekly_reward_tab_title) { FamilyWeeklyRewardFragment() }
            )
        )
    }
}
