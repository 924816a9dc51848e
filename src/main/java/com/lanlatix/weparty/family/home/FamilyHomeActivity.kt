/*
 * Shows a family home screen whose top bar and pager tabs switch between a family-square layout, a
 * my-family layout and an other-family layout. loadData requests either the signed-in user's
 * family (when familyId is not positive) or the routed family. observeViewModel also watches the
 * view model's family-info stream. Both paths funnel into updateHomeMode, which ignores repeated
 * modes and rebuilds the adapter's tab list. familyId is shared state read by the detail tab, the
 * top bar and the operate dialog, and it can be overwritten once the user's own family is known.
 */
package com.lanlatix.weparty.family.home

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import resource.color as getCompatColor
import resource.string as getCompatString
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.R
import com.lanlatix.weparty.family.R as FamilyR
import com.lanlatix.weparty.family.constant.NotExistFamilyError
import com.lanlatix.weparty.family.detail.FamilyDetailFragment
import com.lanlatix.weparty.family.home.fragment.FamilyOperateFragment
import com.lanlatix.weparty.family.square.FamilySquareFragment
import com.lanlatix.weparty.family.viewmodel.info.FamilyInfoViewModel
import com.lanlatix.weparty.module.profile.ProfileModule
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.common.base.Result2 as DataResult
import app.common.base.lazyNone as fastLazy
import databinding.FamilyHomeBinding
import family.binding.MarqueeTextBinding
import family.factory.FamilyViewModelFactory as FamilyInfoViewModelFactory
import app.weburl.WebUrls
import tab.pager.TabPagerAdapter as MusicPagerAdapter
import tab.pager.TabItem as MusicTab
import statusbar.StatusBarHelper as StatusBarUtils
import toast.ToastUtils
import app.ui.visibility.gone
import app.ui.visibility.show

class FamilyHomeActivity : BaseActivity() {

    /**
     * INIT is only the starting value; updateHomeMode builds no content for it, so the pager stays
     * empty until another mode arrives.
     */
    enum class HomeMode {
        INIT,
        FAMILY_SQUARE,
        MY_FAMILY,
        OTHER_FAMILY,
    }

    /**
     * Zero or below means "look up the signed-in user's family"; the code replaces it with the
     * found family id in loadData and observeViewModel.
     */
    var familyId: Long = 0L

    /** Routed with an invitation (extra_family_invite_uid); FamilyHomeActivity_IBinder fills it. */
    var inviteUid: Long = 0L

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        FamilyHomeBinding.inflate(layoutInflater)
    }

    /**
     * The fragment lambda reads familyId when it runs, so the value it sees is whatever familyId
     * holds at that moment.
     */
    private val familyDetailTab by fastLazy {
        MusicTab(FamilyR.string.family_my_family) {
            FamilyDetailFragment.newInstance(familyId)
        }
    }

    private val familySquareTab by fastLazy {
        MusicTab(FamilyR.string.family_family_square) {
            FamilySquareFragment.newInstance()
        }
    }

    /**
     * Starting at INIT guarantees that the first real mode passed to updateHomeMode differs and
     * triggers a content setup.
     */
    private var homeMode = HomeMode.INIT

    private val familyInfoViewModel by viewModels<FamilyInfoViewModel> { FamilyInfoViewModelFactory() }

    override fun initViews() {
        super.initViews()

        StatusBarUtils.setDarkMode(this)
        setContentView(binding.root)
        (binding.topBar.layoutParams as ConstraintLayout.LayoutParams).topMargin =
            StatusBarUtils.getStatusBarHeight(this)

        binding.ivBack.setOnClickListener {
            finish()
        }

        // tabLayout
        binding.viewPager.adapter = adapter
        // The mediator runs this once per tab: position 0 gets selected styling and the others
        // unselected. The title text is set only here; later bindTabView calls pass no text and
        // keep it.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.customView = MarqueeTextBinding.inflate(LayoutInflater.from(this), null, false).root
            bindTabView(tab, position == 0, getCompatString(adapter.getTab(position).titleResId))
        }.attach()

        // tab
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                bindTabView(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                bindTabView(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        // Only MY_FAMILY has two pages: page 0 (detail) uses the light my-family bar and page 1
        // (square) the dark bar. In the other modes there is a single page, whose bar is set once
        // by its setup method.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (homeMode != HomeMode.MY_FAMILY) {
                    return
                }
                when (position) {
                    0 -> setupMyFamilyTopBar()
                    1 -> setupOtherFamilyTopBar()
                }
            }
        })
    }

    override fun injectParams() {
        super.injectParams()
        Router.inject(this)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Example: with familyId 0 and a state id of 42, familyId becomes 42 and the mode is
        // MY_FAMILY. With familyId 7 and state id 42 the mode is OTHER_FAMILY. A null state gives
        // OTHER_FAMILY for a positive familyId, else FAMILY_SQUARE.
        familyInfoViewModel.getFamilyInfo().observe(this) { familyRankUiState ->
            when {
                familyRankUiState == null -> {
                    if (familyId > 0L) {
                        updateHomeMode(HomeMode.OTHER_FAMILY)
                    } else {
                        updateHomeMode(HomeMode.FAMILY_SQUARE)
                    }
                }
                familyRankUiState.id == familyId || familyId == 0L -> {
                    familyId = familyRankUiState.id
                    updateHomeMode(HomeMode.MY_FAMILY)
                }
                else -> {
                    if (familyId > 0L) {
                        updateHomeMode(HomeMode.OTHER_FAMILY)
                    } else {
                        updateHomeMode(HomeMode.FAMILY_SQUARE)
                    }
                }
            }
        }
    }

    override fun loadData() {
        super.loadData()
        // Failures other than NotExistFamilyError only show a toast and leave the mode unchanged,
        // so the screen can stay in INIT with no tabs.
        if (familyId <= 0L) {
            familyInfoViewModel.getUserFamilyInfo(ProfileModule.getSelfUid(), null).observe(this) {
                if (it is DataResult.Success) {
                    familyId = it.data.id
                    updateHomeMode(HomeMode.MY_FAMILY)
                } else if (it is DataResult.Failed) {
                    if (it.error is NotExistFamilyError) {
                        updateHomeMode(HomeMode.FAMILY_SQUARE)
                    } else {
                        ToastUtils.showFailed(it)
                    }
                }
            }
        } else {
            // For a given family, isJoined decides between the two detail layouts; a missing
            // family falls back to the square. Every failure shows a toast, including the
            // not-exist case.
            familyInfoViewModel.getFamilyInfo(familyId, null).observe(this) {
                if (it is DataResult.Success) {
                    updateHomeMode(if (it.data.isJoined()) HomeMode.MY_FAMILY else HomeMode.OTHER_FAMILY)
                } else if (it is DataResult.Failed) {
                    if (it.error is NotExistFamilyError) {
                        updateHomeMode(HomeMode.FAMILY_SQUARE)
                    }
                    ToastUtils.showFailed(it)
                }
            }
        }
    }

    /**
     * Colors are picked by comparing the shown text with the two tab titles, so a tab with any
     * other title keeps its current color. Only the selected tab scrolls its text as a marquee.
     */
    private fun bindTabView(tab: TabLayout.Tab, isSelected: Boolean, text: String? = null) {
        tab.customView?.also {
            MarqueeTextBinding.bind(it).apply {
                text?.also {
                    tvTabName.text = it
                }
                if (isSelected) {
                    tvTabName.setMarqueeEnable(true, TextUtils.TruncateAt.END)
                    when (tvTabName.text) {
                        getCompatString(FamilyR.string.family_my_family) -> tvTabName.setTextColor(getCompatColor(R.color.color_222222))
                        getCompatString(FamilyR.string.family_family_square) -> tvTabName.setTextColor(getCompatColor(R.color.color_FFFFFF))
                    }
                } else {
                    tvTabName.setMarqueeEnable(false, TextUtils.TruncateAt.END)
                    when (tvTabName.text) {
                        getCompatString(FamilyR.string.family_my_family) -> tvTabName.setTextColor(getCompatColor(R.color.color_80FFFFFF))
                        getCompatString(FamilyR.string.family_family_square) -> tvTabName.setTextColor(getCompatColor(R.color.color_FFAAAAAA))
                    }
                }
            }
        }
    }

    private fun updateHomeMode(mode : HomeMode) {
        // This early return lets loadData and the observer both report the same mode without
        // resetting the pager's tabs twice.
        if (homeMode == mode) {
            return
        }
        homeMode = mode

        when (mode) {
            HomeMode.MY_FAMILY -> setupMyFamilyContent()
            HomeMode.OTHER_FAMILY -> setupOtherFamilyContent()
            HomeMode.FAMILY_SQUARE -> setupFamilySquareContent()
            else -> {}
        }
    }

    /**
     * Square only mode: one tab, the tab strip is hidden and the plain title text takes its place.
     */
    private fun setupFamilySquareContent() {
        setupOtherFamilyTopBar()
        binding.tvTitle.show()
        binding.tvTitle.setTextColor(getCompatColor(R.color.color_FFFFFF))
        binding.tvTitle.text = getCompatString(FamilyR.string.family_family_square)
        binding.tabLayout.gone()
        adapter.setTabs(mutableListOf(familySquareTab))
    }

    /**
     * Both tabs are shown, detail first. The top bar starts in my-family style to match page 0.
     */
    private fun setupMyFamilyContent() {
        setupMyFamilyTopBar()
        binding.tvTitle.gone()
        binding.tabLayout.show()
        adapter.setTabs(mutableListOf(familyDetailTab, familySquareTab))
    }

    /**
     * Only the detail tab is shown, with neither tab strip nor title, and all top-bar actions are
     * hidden.
     */
    private fun setupOtherFamilyContent() {
        setupDetailTopBar()
        binding.tvTitle.gone()
        binding.tabLayout.gone()
        adapter.setTabs(mutableListOf(familyDetailTab))
    }

    /**
     * Detail style: light status bar, dark back arrow and no action icons.
     */
    private fun setupDetailTopBar() {
        StatusBarUtils.setLightMode(this)
        binding.ivBack.setImageResource(com.lanlatix.frame.commonui.R.drawable.commonui_back_black_48_ic)
        binding.ivMore.gone()
        binding.ivHelp.gone()
        binding.ivScore.gone()
    }

    private fun setupMyFamilyTopBar() {
        StatusBarUtils.setLightMode(this)
        binding.ivBack.setImageResource(com.lanlatix.frame.commonui.R.drawable.commonui_back_black_48_ic)
        binding.ivScore.gone()
        binding.ivHelp.gone()
        binding.ivMore.show()
        binding.ivMore.setImageResource(com.lanlatix.frame.commonui.R.drawable.common_top_bar_more_24_ic)
        // The listener reads familyId at click time and passes it to the operate dialog under
        // "family_id".
        binding.ivMore.setOnClickListener {
            // 显示家族操作弹框
            val bundle = Bundle()
            bundle.putLong("family_id", familyId)
            val fragment = FamilyOperateFragment::class.java.newInstance() as BaseDialogFragment
            fragment.arguments = bundle
            fragment.show(supportFragmentManager)
        }
    }

    /**
     * Square style: dark status bar and white back arrow. The score icon appears only when the
     * view model reports familyId as the user's own family. Help opens a full-screen web page with
     * the family rules URL.
     */
    private fun setupOtherFamilyTopBar() {
        StatusBarUtils.setDarkMode(this)
        binding.ivMore.gone()
        binding.ivBack.setImageResource(R.drawable.commonui_back_white_48_ic)
        if (familyInfoViewModel.isOwnFamily(familyId)) {
            binding.ivScore.show()
            binding.ivScore.setOnClickListener {
                Router.createRequest(this, "/family/my_contribute_score").route()
            }
        } else {
            binding.ivScore.gone()
        }
        binding.ivHelp.show()
        binding.ivHelp.setOnClickListener {
            Router.createRequest(this, "/web/full_screen")
                .apply { intent.putExtra("extra_url", WebUrls.familyRuleUrl) }
                .route()
        }
    }

    /**
     * Declared after its uses but lazy, so the first access in initViews creates it, with an empty
     * mutable tab list.
     */
    private val adapter by fastLazy {
        MusicPagerAdapter(this, mutableListOf())
    }
}
