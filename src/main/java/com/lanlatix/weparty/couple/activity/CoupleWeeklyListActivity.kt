/*
 * Shows a weekly couple ranking screen: three tabbed pages, a title strip fed by a ferris-wheel
 * data request, a countdown, and either the user's own couple rank card or an invite row.
 * onPreInit creates the three view components, onInitComponents sets the content view, status-bar
 * padding, click listeners and registers the user-search launcher, and onObserveViewModel builds
 * the tabs, attaches the pager and starts the ferris-wheel request. Later data arrives through
 * onEventReceived, which stores selfRankInfo for the weekly-reward tab and updates the rank card
 * and countdown. Picking a user in the search launcher leads to a confirm dialog, then an optional
 * recharge tip, then realInviteIntimacy, which shows a sent dialog or a recharge dialog and error
 * toast.
 */
package com.lanlatix.weparty.couple.activity

import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.couple.R as CoupleR
import com.lanlatix.weparty.couple.datasource.local.CoupleLocalService
import com.lanlatix.weparty.couple.fragment.CoupleRankingFragment
import com.lanlatix.weparty.couple.fragment.CoupleRankingRewardsFragment
import com.lanlatix.weparty.couple.fragment.CoupleWeeklyRewardFragment
import com.lanlatix.weparty.couple.manager.coupleManager
import com.lanlatix.weparty.couple.view.CoupleCountdownTimer
import com.lanlatix.weparty.couple.view.CoupleRankingComp
import com.lanlatix.weparty.couple.view.CoupleWeekTimeComp
import com.lanlatix.weparty.couple.view.CoupleWeeklyTitleComp
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModel
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModelFactory
import com.lanlatix.weparty.module.couple.data.CoupleType
import com.lanlatix.weparty.module.couple.data.CpFerrisWheel
import com.lanlatix.weparty.module.couple.data.SelfRankInfo
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.CurrencyNotSufficientError
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import binding.ImageTextViewBinding
import binding.TabPagerBinding
import binding.UserInfoDialogBinding
import app.common.base.Result2 as Result
import app.common.base.lazyNone as fastLazy
import listener.OnEventListener
import app.network.model.SocketResponse
import tab.pager.TabItem
import tab.pager.TabPagerAdapter
import user.viewmodel.UserInfoViewModel
import resource.ResourceUtils
import searchusers.SearchUsersLauncher
import activity.ActivityUtils
import toast.ToastUtils
import common.relationName
import app.ui.visibility.ViewVisibilityUtils

class CoupleWeeklyListActivity : BaseActivity(), OnEventListener {

    /**
     * Inflated with a null parent on first access, whichever of onInitComponents or onPreInit
     * reads it first; LazyThreadSafetyMode.NONE has no locking, so reads are expected on one
     * thread, and the delayed tab switch touches it only on the UI dispatcher.
     */
    private val binding: TabPagerBinding by lazy(LazyThreadSafetyMode.NONE) {
        TabPagerBinding.bind(
            layoutInflater.inflate(CoupleR.layout.activity_couple_week_list, null, false)
        )
    }

    /**
     * Set only by the "selfRankInfo" event and read when the weekly-reward tab's factory runs, so
     * a fragment built before that event receives null.
     */
    private var selfRankInfo: SelfRankInfo? = null

    /**
     * May be null; in that case selecting a user in the search launcher does nothing at all.
     */
    private val profileViewModel: UserInfoViewModel? by fastLazy {
        ProfileModule.getProfileViewModel(this)
    }

    private val coupleViewModel by viewModels<CoupleViewModel> { CoupleViewModelFactory() }

    /**
     * Read once, about 500 ms after the tabs are attached; changing it later does not move the
     * pager by itself.
     */
    var currentTabIndex = 0

    /**
     * Created on first .value access in onInitComponents; only the first selected uid is used, an
     * empty list is ignored, and selecting one's own uid is ignored.
     */
    val searchUsersObserver: Lazy<SearchUsersLauncher> = fastLazy {
        object : SearchUsersLauncher(this@CoupleWeeklyListActivity.activityResultRegistry) {
            override fun onUsersSelected(uidList: List<Long>) {
                if (uidList.isNotEmpty()) {
                    val targetUid = uidList.first()
                    if (ProfileModule.getSelfUid() != targetUid) {
                        val viewModel = profileViewModel
                        if (viewModel != null) {
                            // Only Success and Failed results are handled; any other result type
                            // leaves the screen unchanged.
                            viewModel.loadUserStatus(targetUid).observe(this@CoupleWeeklyListActivity) { result ->
                                if (result is Result.Success<*>) {
                                    val userInfo = result.data as UserInfo
                                    val name = CoupleType.Couple.relationName()
                                    val userInfoDialogBinding = UserInfoDialogBinding.inflate(LayoutInflater.from(this@CoupleWeeklyListActivity))
                                    userInfoDialogBinding.avatar.setImageUrl(userInfo.url)
                                    val goodIdInfo = userInfo.goodIdInfo
                                    // A user with a goodIdInfo is shown by goodId, otherwise by
                                    // shortId; for example shortId 1234 with no goodIdInfo
                                    // displays 1234 in the common_short_id format.
                                    val id = if (goodIdInfo == null) userInfo.shortId.toString() else goodIdInfo.goodId.toString()
                                    userInfoDialogBinding.idText.text = ResourceUtils.getString(R.string.common_short_id, id)
                                    userInfoDialogBinding.nameText.text = userInfo.name
                                    // The positive button's lambda runs the invite; the custom
                                    // content view carries the avatar, id and name filled in
                                    // above.
                                    val dialog = CommonDialog.newInstance(
                                        null,
                                        ResourceUtils.getString(CoupleR.string.couple_form, name),
                                        ResourceUtils.getString(CoupleR.string.couple_invite_message, name),
                                        17,
                                        ResourceUtils.getString(R.string.common_invite),
                                        {
                                            // Ask first unless the user chose not to be prompted again
                                            if (!ActivityUtils.isFinishedOrDestroyed(this@CoupleWeeklyListActivity) && CoupleLocalService.showInviteCoupleRechargeTip) {
                                                // The callback gets whether the user ticked the
                                                // not-prompt option; it is passed on so the
                                                // preference is only saved after the invite
                                                // succeeds.
                                                coupleManager.showInviteCoupleRechargeTipDialog(this@CoupleWeeklyListActivity) { selectedNotPrompt ->
                                                    realInviteIntimacy(targetUid, CoupleType.Couple, selectedNotPrompt)
                                                }
                                            } else {
                                                // Null tells realInviteIntimacy to leave the stored
                                                // tip preference unchanged.
                                                realInviteIntimacy(targetUid, CoupleType.Couple, null)
                                            }
                                        },
                                        true,
                                        null,
                                        null,
                                        true,
                                        false,
                                        null,
                                        false,
                                        null,
                                        true,
                                        CommonThemeColor.RED.value,
                                        R.color.color_FFEC395A,
                                        userInfoDialogBinding.root,
                                        R.drawable.couple_become_dialog_top_ic,
                                        null,
                                        0,
                                        0,
                                        false,
                                        0L
                                    )
                                    dialog.show(this@CoupleWeeklyListActivity.supportFragmentManager)
                                } else if (result is Result.Failed) {
                                    ToastUtils.showFailed(result)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private val listTabName by lazy {
        listOf(
            CoupleR.string.couple_ranking,
            CoupleR.string.couple_ranking_rewards,
            CoupleR.string.couple_weekly_reward
        )
    }
    /**
     * Filled in onObserveViewModel; the adapter wraps this same list, so the tabs must be added
     * before tabAdapter.value is first read when it is set on the pager.
     */
    private val tabs = ArrayList<TabItem>()
    val tabAdapter = fastLazy {
        TabPagerAdapter(this, tabs)
    }
    private var countdownComp: CoupleWeekTimeComp? = null
    /**
     * Copied into each fragment's arguments under "extra_uid" when that fragment is built, so its
     * value at build time is what the fragment sees; it stays 0 unless set from outside this
     * class.
     */
    var updateTime = 0L
    private var titleComp: CoupleWeeklyTitleComp? = null
    private var rankingComp: CoupleRankingComp? = null

    /**
     * The tip preference is written only on success: selectedNotPrompt true stores
     * showInviteCoupleRechargeTip as false, false stores true, null writes nothing. If the user
     * ticks not-prompt and the invite fails, the tip still appears next time.
     */
    private fun realInviteIntimacy(searchUid: Long, searchType: CoupleType, selectedNotPrompt: Boolean?) {
        coupleViewModel.inviteIntimacy(searchUid, searchType).observe(this) { result ->
            when (result) {
                is Result.Success<*> -> {
                    val commonDialog = CommonDialog.newInstance(
                        null,
                        null,
                        ResourceUtils.getString(CoupleR.string.couple_invited_sent),
                        17,
                        null,
                        null,
                        true,
                        null,
                        null,
                        false,
                        false,
                        null,
                        false,
                        null,
                        true,
                        CommonThemeColor.RED.value,
                        0,
                        null,
                        0,
                        null,
                        0,
                        0,
                        false,
                        0L
                    )
                    commonDialog.show(supportFragmentManager)
                    if (selectedNotPrompt != null) {
                        CoupleLocalService.showInviteCoupleRechargeTip = !selectedNotPrompt
                    }
                }

                is Result.Failed -> {
                    val error = result.error
                    // The recharge dialog appears only for insufficient currency while the
                    // activity is alive; the error toast below is shown for every failure,
                    // including alongside that dialog.
                    if (error is CurrencyNotSufficientError && !ActivityUtils.isFinishedOrDestroyed(this)) {
                        WalletModule.showRechargeDialog(
                            this,
                            supportFragmentManager
                        )
                    }
                    ToastUtils.showError(result)
                }
            }
        }
    }

    override fun onInitComponents() {
        // Reading binding.root here inflates the layout if onPreInit has not already done so.
        setContentView(binding.root)

        // Keep the top area below the status bar
        binding.contentLayout.setPadding(
            0,
            ScreenUtil.getActivityStatusBarHeight(this),
            0,
            0
        )

        binding.leftIcon.setOnClickListener(FinishActivityClickListener(this))

        // Reading .value here creates the launcher, and the activity lifecycle then drives it.
        lifecycle.addObserver(searchUsersObserver.value)

        binding.rightIcon.setOnClickListener(CoupleWeekExplainClickListener(this))

        binding.subtitleText.setOnClickListener(CoupleWeekAwardClickListener(this))

        binding.titleText.setOnClickListener(CoupleBindRewardClickListener(this))
    }

    override fun onObserveViewModel() {
        // Each string resource id picks its tab; the lambdas read updateTime and selfRankInfo when
        // they run, not when the tab is added.
        listTabName.forEach {
            when (it) {
                listTabName[0] -> {
                    tabs.add(TabItem(it) {
                        CoupleRankingFragment.newInstance(this@CoupleWeeklyListActivity).apply {
                            arguments = Bundle().apply {
                                putLong("extra_uid", updateTime)
                            }
                        }
                    })
                }

                listTabName[1] -> {
                    tabs.add(TabItem(it) {
                        // 周排行奖励
                        CoupleRankingRewardsFragment().apply {
                            arguments = Bundle().apply {
                                putLong("extra_uid", updateTime)
                            }
                        }
                    })
                }

                listTabName[2] -> {
                    tabs.add(TabItem(it) {
                        CoupleWeeklyRewardFragment.newInstance(this@CoupleWeeklyListActivity.selfRankInfo).apply {
                            arguments = Bundle().apply {
                                putLong("extra_uid", updateTime)
                            }
                        }
                    })
                }
            }
        }

        binding.viewPager.adapter = tabAdapter.value
        // The configurator sets up each tab's view, and the select listener reacts to later tab
        // changes.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, CoupleWeeklyTabConfigurator(this)).attach()
        binding.tabLayout.addOnTabSelectedListener(CoupleWeeklyTabSelectListener(this))

        // Switch to the current tab after a short delay
        CoroutineScope(Dispatcher.threadPoolDispatcher).launch {
            delay(500)
            CoroutineScope(Dispatcher.uiDispatcher).launch {
                binding.viewPager.currentItem = currentTabIndex
            }
        }

        coupleViewModel.getCpFerrisWheel().observe(this) { response ->
            if (response is Result.Success<*>) {
                // Only a Success whose data is non-null updates the title strip; failures and null
                // data leave it as it was.
                val data = (response.data as SocketResponse<List<CpFerrisWheel>>).data
                if (data != null) {
                    val clone = ArrayList<CpFerrisWheel>()
                    clone.addAll(data)
                    // Short lists get placeholder entries
                    if (clone.size < 5) {
                        // Pads the list to five ranks: for 3 entries it adds ranks 4 and 5, for an
                        // empty list ranks 1 to 5, and lists of five or more stay unchanged.
                        for (i in (clone.size + 1)..5) {
                            clone.add(CpFerrisWheel(rank = i))
                        }
                    }
                    titleComp?.setData(clone)
                }
            }
        }
    }

    override fun onEventReceived(vararg objArray: Any) {
        // Events must carry a key and a payload; anything shorter is dropped.
        if (objArray.size < 2) {
            return
        }
        when (objArray[0]) {
            "selfRankInfo" -> {
                // A payload of the wrong type is ignored; the value is stored before the couples
                // check, so the weekly-reward tab gets it even when couples is null.
                val selfRankInfo = objArray[1] as? SelfRankInfo ?: return
                this.selfRankInfo = selfRankInfo
                // With null couples the views are left as they were.
                val couples = selfRankInfo.couples ?: return
                // Anything other than exactly two partners shows the invite row in place of the
                // rank card.
                if (couples.size != 2) {
                    ViewVisibilityUtils.forceShow(binding.llInvite)
                    ViewVisibilityUtils.forceHide(binding.includeRanking.root)
                    return
                }
                val leftUser = couples.getOrNull(0) ?: return
                val rightUser = couples.getOrNull(1) ?: return
                ViewVisibilityUtils.forceHide(binding.llInvite)
                ViewVisibilityUtils.forceShow(binding.includeRanking.root)
                rankingComp?.setData(leftUser, rightUser, selfRankInfo)
            }
            "couple_time_info" -> {
                val rankTime = objArray[1] as? Long
                if (rankTime != null) {
                    // rankTime is a remaining duration in seconds; the countdown timer takes it
                    // as a duration in milliseconds. For example, 90 gives 90000 ms.
                    val remainingMs = rankTime * 1000
                    countdownComp?.let { comp ->
                        if (comp.countDownTimer == null) {
                            comp.countDownTimer = CoupleCountdownTimer(remainingMs, comp)
                            comp.countDownTimer?.start()
                        }
                    }
                }
            }
        }
    }

    override fun onPreInit() {
        // Each component gets the activity and its part of the layout; because these fields are
        // nullable, calls made before this method runs are skipped through ?.
        titleComp = CoupleWeeklyTitleComp(this, binding)
        titleComp?.registerLifecycle()
        countdownComp = CoupleWeekTimeComp(this, binding.includeLcwt)
        countdownComp?.registerLifecycle()
        rankingComp = CoupleRankingComp(this, binding.includeRanking)
        rankingComp?.registerLifecycle()
    }

    override fun injectParams() {
        Router.inject(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stopping the animation, destroying the title strip and cancelling the timer prevent them
        // from running against a destroyed activity.
        binding.animView.stopPlay()
        titleComp?.destroy()
        countdownComp?.countDownTimer?.cancel()
    }

    companion object {

        const val DEFAULT_ID = 0

        /**
         * Restyles one tab: with no custom view nothing happens, a null text keeps the current
         * label, and the selected flag sets the image's selected state and picks the colour and
         * drawable pair.
         */
        fun updateTabView(tab: TabLayout.Tab, select: Boolean, text: String?) {
            val customView = tab.customView ?: return
            val binding = ImageTextViewBinding.bind(customView)
            val textView = binding.textView
            text?.let { textView.text = it }
            val imageView = binding.imageView
            imageView.isSelected = select
            if (select) {
                textView.setTextColor(ResourceUtils.getColor(R.color.color_FFFFE930))
                imageView.setImageResource(CoupleR.drawable.couple_weekly_tab_select)
            } else {
                textView.setTextColor(ResourceUtils.getColor(R.color.color_FFDEB5F9))
                imageView.setImageResource(CoupleR.drawable.couple_weekly_tab_unselected)
            }
        }
    }
}
