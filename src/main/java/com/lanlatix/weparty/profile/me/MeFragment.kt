/*
 * Builds the profile "me" tab: a header with avatar, name, fan, follow and visitor counts, plus
 * two sections of list rows built in code. Each row comes from getMeListItemView, which appends it
 * to the top or lower LinearLayout and records it in meListItems so skin changes can recolor every
 * row. initViews creates the rows and click handlers first. loadData then paints cached self info
 * and asks profileViewModel for tab data. observeViewModel and onResume subscribe LiveData that
 * toggle row visibility and fill counts and badges. Values cached by observers (customerInfo,
 * inviteRewardItemData) are read later by the row click handlers.
 */
package com.lanlatix.weparty.profile.me

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import app.common.base.Result2 as Rlt
import app.common.base.lazyNone as fastLazy
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.dot.NormalDot
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.ScreenUtil as DimenUtil
import com.lanlatix.frame.util.ViewUtils.setThrottledClickListener as onAvoidFastClick
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.follow.FollowModule
import com.lanlatix.weparty.module.follow.dot.fansDot
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.message.MessageModule
import com.lanlatix.weparty.module.operation.OperationModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.profile.data.UserRole
import com.lanlatix.weparty.module.profile.view.OnlineStatus
import com.lanlatix.weparty.module.share.ShareModule
import com.lanlatix.weparty.module.skin.SkinModule
import com.lanlatix.weparty.module.skin.data.SkinColorStyle
import com.lanlatix.weparty.module.visitors.VisitorsModule
import com.lanlatix.weparty.profile.R
import com.lanlatix.weparty.profile.databinding.FragmentMeBinding
import com.lanlatix.weparty.profile.databinding.LayoutCustomerServiceOnlineStatusBinding
import com.lanlatix.weparty.profile.databinding.LayoutLevelItemBinding
import com.lanlatix.weparty.profile.databinding.LayoutProfileChangeRegionBinding
import com.lanlatix.weparty.profile.databinding.LayoutSvipItemBinding
import com.lanlatix.weparty.profile.databinding.LayoutUserInviteIconBinding
import com.lanlatix.weparty.profile.databinding.LayoutVipLevelBinding
import com.lanlatix.weparty.profile.datasource.local.ProfileLocalService
import com.lanlatix.weparty.profile.stat.MeTabStatEvent
import com.lanlatix.weparty.profile.viewmodel.ProfileViewModel
import com.lanlatix.weparty.profile.viewmodel.ProfileViewModelFactory
import com.lanlatix.weparty.profile.widget.AccessoryType
import com.lanlatix.weparty.profile.widget.MeListItemView
import com.lanlatix.weparty.storage.AppPref
import com.lanlatix.weparty.widget.skin.feedbackIconSkin
import com.lanlatix.weparty.widget.skin.languageIconSkin
import com.lanlatix.weparty.widget.skin.settingIconSkin
import com.lanlatix.weparty.widget.skin.appHomeBgSkin
import com.lanlatix.weparty.widget.skin.skinStyleObserveData
import app.im.session.CustomerInfo
import invite.InviteRewardData
import level.bindSvipLevel
import level.bindVipLevel
import level.isSelfSvip
import resource.ResourceUtils
import app.ui.visibility.gone
import app.ui.visibility.visible
import app.ui.visibility.setVisible as visibleOrGone
import app.weburl.WebUrls
import statusbar.StatusBarHelper

class MeFragment : BaseFragment(R.layout.fragment_me) {

    override fun isLazyInit(): Boolean = true

    override fun isLazyLoad(): Boolean = true

    private val binding by viewBinding(FragmentMeBinding::bind)

    /**
     * Pixel width of the invite light icon; showLightAnim subtracts it from the container width to
     * get the slide distance.
     */
    private val iconWidth = DimenUtil.dpToPx(24f)

    /**
     * Height in pixels given to every row's LayoutParams; the dp value is converted once, when the
     * fragment is constructed.
     */
    private val itemHeight = DimenUtil.dpToPx(52f)

    /**
     * These rows are assigned only by initFirstSectionView and initSecondSectionView; reading one
     * before initViews has run throws UninitializedPropertyAccessException.
     */
    private lateinit var medalItem: MeListItemView

    private lateinit var backpackItem: MeListItemView

    private lateinit var superAdminItemView: MeListItemView

    private lateinit var levelItem: MeListItemView

    private lateinit var vipItem: MeListItemView

    private lateinit var languageItem: MeListItemView

    private lateinit var feedbackItem: MeListItemView

    private lateinit var settingItem: MeListItemView

    private lateinit var customerServiceItemView: MeListItemView

    private lateinit var sellCoinItemView: MeListItemView

    private lateinit var changeRegionItemView: MeListItemView

    private lateinit var invitationRewardItem: MeListItemView

    /**
     * Set by getCustomerStatus on success; while it is null a tap on the customer service row does
     * nothing.
     */
    private var customerInfo: CustomerInfo? = null

    /**
     * Last style handed to onSkinStyleChanged; null until skinStyleObserveData first emits.
     */
    private var style: SkinColorStyle? = null

    /**
     * Cached by updateInviteRewardEntry; the invite row's click handler reads it to pick the tab,
     * and a null value falls through to tab 0.
     */
    private var inviteRewardItemData: InviteRewardData? = null

    /**
     * The slide animation currently running, if any; InviteLightAnimatorListener clears it on end
     * and onDestroyView cancels it.
     */
    private var enterObjAnimator: ObjectAnimator? = null

    /**
     * Scoped to this fragment and built through ProfileViewModelFactory.
     */
    private val profileViewModel by viewModels<ProfileViewModel> { ProfileViewModelFactory() }

    /**
     * Each module handle is created on first access and may be null, so every use goes through ?.;
     * the ones built from requireActivity() must first be read while the fragment is attached, or
     * requireActivity throws.
     */
    private val followViewModel by fastLazy {
        FollowModule.getFollowObserver(this)
    }

    private val shareViewModel by fastLazy {
        ShareModule.observeState(this)
    }

    private val skinViewModel by fastLazy {
        SkinModule.observeSkin(requireActivity())
    }

    private val messageViewModel by fastLazy {
        MessageModule.createMessageView(requireActivity())
    }

    private val levelViewModel by fastLazy {
        LevelModule.getLevelDialog(requireActivity())
    }

    private val visitorsViewModel by fastLazy {
        VisitorsModule.getVisitors(requireActivity())
    }

    /**
     * Accessory bindings are inflated with no parent and attachToRoot false, so their roots can be
     * added to a row. They are fragment properties, so they outlive a destroyed view, which is why
     * each root goes through detachedFromParent before being re-added.
     */
    private val levelItemBinding by fastLazy {
        LayoutLevelItemBinding.inflate(LayoutInflater.from(activity), null, false)
    }

    private val svipItemBinding by fastLazy {
        LayoutSvipItemBinding.inflate(LayoutInflater.from(activity), null, false)
    }

    private val userInviteIconBinding by fastLazy {
        LayoutUserInviteIconBinding.inflate(LayoutInflater.from(activity), null, false)
    }

    private val vipLevelItemBinding by fastLazy {
        LayoutVipLevelBinding.inflate(LayoutInflater.from(activity), null, false)
    }

    private val customerServiceOnlineStatusBinding by fastLazy {
        LayoutCustomerServiceOnlineStatusBinding.inflate(LayoutInflater.from(activity), null, false)
    }

    private val changeRegionItemBinding by fastLazy {
        LayoutProfileChangeRegionBinding.inflate(LayoutInflater.from(activity), null, false)
    }

    /**
     * Every row built by getMeListItemView is appended here, in creation order; onSkinStyleChanged
     * walks it to reapply text colors and selectors.
     */
    private var meListItems = mutableListOf<MeListItemView>()

    /**
     * Returns early when the fragment is not attached to an activity, leaving every row uncreated.
     */
    override fun initViews() {
        val activity = activity ?: return
        // Pushes the avatar below the status bar: with a 63px status bar and 22dp = 66px at
        // density 3, topMargin becomes 129px.
        binding.ivAvatar.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topMargin = StatusBarHelper.getStatusBarHeight(activity) + DimenUtil.dpToPx(22f)
        }
        // Ties the fans badge to fansDot, which updateFansRedDot posts into.
        binding.fansDotView.observeDot(viewLifecycleOwner, fansDot)

        // Rows must exist before listeners and observers touch them, and addView appends, so
        // creation order here is the on-screen order within each section.
        initFirstSectionView(activity)
        initSecondSectionView(activity)
        initListener(activity)
    }

    private fun initFirstSectionView(activity: FragmentActivity) {
        // Big-rich data opens the invite page on tab 1 and clears the persisted "new" flag and
        // check mark. Any other case, including null data, opens tab 0 and sets clickedUserInvite,
        // which updateUserInviteItem reads to stop the light animation.
        invitationRewardItem =
            getMeListItemView(
                requireActivity(),
                R.drawable.profile_earn_coin_ic,
                R.string.profile_super_supporter,
                "",
                AccessoryType.CUSTOM,
                itemHeight
            ) {
                val data = inviteRewardItemData
                if (data != null && data.isBigRich()) {
                    ProfileLocalService.showBigSupportInviteNew = false
                    invitationRewardItem.setChecked(false)
                    val request = Router.createRequest(activity, "/operation/inviteReward")
                    request.intent.putExtra("extra_tab", 1)
                    request.route()
                } else {
                    AppPref.clickedUserInvite = true
                    val request = Router.createRequest(activity, "/operation/inviteReward")
                    request.intent.putExtra("extra_tab", 0)
                    request.route()
                }
            }
        // Removes the accessory root from a row of a previous view before attaching it here;
        // addView throws if a child already has a parent.
        invitationRewardItem.addCustomAccessory(userInviteIconBinding.root.detachedFromParent())
        // Stays hidden until updateInviteRewardEntry receives share info whose isShow() is true.
        invitationRewardItem.visibility = View.GONE

        medalItem =
            getMeListItemView(
                requireActivity(),
                R.drawable.profile_medal_ic,
                R.string.profile_medal,
                "",
                AccessoryType.CHEVRON,
                itemHeight
            ) {
                Router.createRequest(activity, MedalListPage)
                    .route()
            }
        backpackItem =
            getMeListItemView(
                requireActivity(),
                R.drawable.profile_backpack_ic,
                R.string.profile_backpack,
                "",
                AccessoryType.CHEVRON,
                itemHeight
            ) {
                Router.createRequest(activity, PackageListPage)
                    .route()
            }
        // Hidden or shown by updateWithUserInfo according to the user's role.
        superAdminItemView =
            getMeListItemView(
                requireActivity(),
                R.drawable.profile_super_admin_ic,
                R.string.profile_super_admin,
                "",
                AccessoryType.CHEVRON,
                itemHeight
            ) {
                val request = Router.createRequest(activity, "/web/full_screen")
                request.intent.putExtra("extra_url", WebUrls.superAdminUrl)
                request.route()
            }
        levelItem =
            getMeListItemView(
                requireActivity(),
                R.drawable.profile_level_ic,
                R.string.profile_level,
                "",
                AccessoryType.CUSTOM,
                itemHeight
            ) {
                // The level page is opened for the signed-in user's own uid.
                Router.createRequest(activity, LevelPage)
                    .apply { intent.putExtra("extra_uid", ProfileModule.getSelfUid()) }
                    .route()
            }
        levelItem.addCustomAccessory(levelItemBinding.root.detachedFromParent())

        // This row is not kept in a field; later updates reach it only through svipItemBinding, by
        // updateWithUserInfo and updateSvipLabel.
        getMeListItemView(
            requireActivity(),
            R.drawable.profile_svip_ic,
            R.string.profile_svip,
            "",
            AccessoryType.CUSTOM,
            itemHeight
        ) {
            val request = Router.createRequest(activity, "/web/full_screen")
            request.intent.putExtra("extra_url", WebUrls.svipUrl)
            request.route()
        }.addCustomAccessory(svipItemBinding.root.detachedFromParent())

        vipItem =
            getMeListItemView(
                requireActivity(),
                R.drawable.profile_vip_ic,
                R.string.profile_vip,
                "",
                AccessoryType.CUSTOM,
                itemHeight
            ) {
                // Tapping clears the persisted VIP "new" flag and the row's check mark before
                // opening the VIP web page.
                ProfileLocalService.showVipNew = false
                vipItem.setChecked(false)
                val request = Router.createRequest(activity, "/web/full_screen")
                request.intent.putExtra("extra_url", WebUrls.vipUrl)
                request.route()
            }
        vipItem.addCustomAccessory(vipLevelItemBinding.root.detachedFromParent())
    }

    private fun initSecondSectionView(activity: FragmentActivity) {
        // Passing false puts this and the following rows in llBelowSection. The row stays hidden
        // until getCustomerStatus gets a successful result.
        customerServiceItemView = getMeListItemView(
            requireActivity(),
            R.drawable.profile_customer_service_ic,
            com.lanlatix.weparty.R.string.common_customer_service,
            "",
            AccessoryType.CUSTOM,
            itemHeight,
            false,
        ) {
            // A tap is ignored until customerInfo is known; the session list then opens toward the
            // service uid, tagged with the common IM scene.
            customerInfo?.let { info ->
                val request = Router.createRequest(activity, "/session_list")
                request.intent.let {
                    it.putExtra("extra_to_uid", info.customerUid)
                    it.putExtra("extra_from_scene", FromScene.COMMON_IM.scene)
                }
                request.route()
            }
        }.also {
            it.addCustomAccessory(customerServiceOnlineStatusBinding.root.detachedFromParent())
            it.visibility = View.GONE
        }

        languageItem =
            getMeListItemView(
                requireActivity(),
                R.drawable.profile_language_ic,
                R.string.profile_language,
                "",
                AccessoryType.CHEVRON,
                itemHeight,
                false
            ) {
                Router.createRequest(activity, LanguagePage)
                    .route()
            }.apply {
                // The icon follows the current language-icon skin for as long as the view
                // lifecycle lasts.
                itemIconView.observeSkin(viewLifecycleOwner, languageIconSkin.value, null)
            }
        feedbackItem =
            getMeListItemView(
                requireActivity(),
                R.drawable.profile_feedback_ic,
                R.string.profile_feedback,
                "",
                AccessoryType.CHEVRON,
                itemHeight,
                false
            ) {
                Router.createRequest(activity, FeedbackPage)
                    .route()
            }.apply {
                itemIconView.observeSkin(viewLifecycleOwner, feedbackIconSkin.value, null)
            }
        settingItem =
            getMeListItemView(
                requireActivity(),
                R.drawable.profile_setting_ic,
                R.string.profile_settings,
                "",
                AccessoryType.CHEVRON,
                itemHeight,
                false
            ) {
                Router.createRequest(activity, SettingPage)
                    .route()
            }.apply {
                itemIconView.observeSkin(viewLifecycleOwner, settingIconSkin.value, null)
            }
        // Hidden until updateWithUserInfo finds that the self info marks the user as a currency
        // seller.
        sellCoinItemView = getMeListItemView(
            requireActivity(),
            R.drawable.profile_coin_marchant_ic,
            R.string.profile_coin_marchant,
            "",
            AccessoryType.CHEVRON,
            itemHeight,
            false,
            MeFragmentInitSecondSectionView10(requireActivity())
        )
        sellCoinItemView.visibility = View.GONE

        // Shown or hidden only through updateChangeRegion, fed both by changeRegionLiveData and by
        // checkEnableChangeRegion in onResume.
        changeRegionItemView = getMeListItemView(
            requireActivity(),
            R.drawable.profile_change_region_ic,
            R.string.profile_change_region_title,
            "",
            AccessoryType.CUSTOM,
            itemHeight,
            false,
        ) {
            Router.createRequest(activity, ChangeRegionPage)
                .route()
        }.also {
            it.addCustomAccessory(changeRegionItemBinding.root.detachedFromParent())
            it.visibility = View.GONE
        }
    }

    /**
     * Creates one row with icon, title, detail and accessory type, wires its click to onClick, and
     * adds it at full width and the given height. isTopView chooses llTopSection (the default) or
     * llBelowSection. Every row is also appended to meListItems so skin changes reach it.
     */
    private fun getMeListItemView(
        context: Context,
        icon: Int,
        title: Int,
        detail: String? = null,
        accessoryType: AccessoryType,
        height: Int,
        isTopView: Boolean = true,
        onClick: (View) -> Unit
    ): MeListItemView {
        return MeListItemView(context).apply {
            setImageDrawable(ResourceUtils.getDrawable(icon))
            detailText = detail
            text = ResourceUtils.getString(title)
            setAccessoryType(accessoryType)
            setOnClickListener {
                onClick(it)
            }
            if (isTopView) {
                binding.llTopSection.addView(
                    this,
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        height,
                    )
                )
            } else {
                binding.llBelowSection.addView(
                    this,
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        height,
                    )
                )
            }
            meListItems.add(this)
        }
    }

    /**
     * Wires the header and shortcut areas. Avatar, fans and follow clicks report a MeTabStatEvent
     * with their button before routing.
     */
    private fun initListener(activity: FragmentActivity) {
        binding.clUserInfo.setOnClickListener {
            MeTabStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                btnParam.set(MeTabStatEvent.Btn.AVATAR)
            }.report()
            val request = Router.createRequest(activity, "/userProfile")
            request.intent.putExtra(
                "extra_uid",
                ProfileModule.getSelfUid()
            )
            request.route()
        }

        binding.clLadyEntry.setOnClickListener {
            val request = Router.createRequest(activity, "/web/full_screen")
            request.intent.let { intent ->
                intent.putExtra("extra_url", WebUrls.ladyUrl)
            }
            request.route()
        }
        binding.clFamily.setOnClickListener {
            Router.createRequest(activity, "/family/home").route()
        }
        binding.clFans.setOnClickListener {
            MeTabStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                btnParam.set(MeTabStatEvent.Btn.FAN)
            }.report()
            // key_index picks the starting tab of the relationship page: 0 from the fans count, 1
            // from the follow count.
            val request = Router.createRequest(activity, "/relationship")
            request.intent.let {
                it.putExtra("key_index", 0)
            }
            request.route()
        }

        binding.clFollow.setOnClickListener {
            MeTabStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                btnParam.set(MeTabStatEvent.Btn.FOLLOW)
            }.report()
            val request = Router.createRequest(activity, "/relationship")
            request.intent.let {
                it.putExtra("key_index", 1)
            }
            request.route()
        }

        binding.clVisitors.setOnClickListener {
            Router.createRequest(activity, "/history_visitors")
                .route()
        }

        // Store and recharge use the throttled listener with 200L, so repeated quick taps do not
        // route twice.
        binding.storeLayout.onAvoidFastClick(200L) {
            Router.createRequest(activity, StorePage)
                .route()
        }

        binding.rechargeLayout.onAvoidFastClick(200L) {
            Router.createRequest(activity, RechargePage)
                .route()
        }

        binding.clLikePhotoInfo.setOnClickListener {
            // The like entry and its dot are hidden on tap; they come back only when
            // likeYouInfoState next emits a positive count.
            updateLikeVisible(false)
            Router.createRequest(activity, "/userProfile/LikeList")
                .route()
        }
    }

    /**
     * Paints whatever self info is already cached, so the header is filled before the tab data
     * request answers.
     */
    override fun loadData() {
        super.loadData()
        updateWithUserInfo(ProfileModule.getSelfInfo())
        profileViewModel.loadMeTabData()
    }

    override fun observeViewModel() {
        // A skin with no resource gets white store and recharge backgrounds and the rounded
        // section shapes. A skin image instead makes them transparent, and resource 0 removes the
        // section backgrounds so the image shows through.
        binding.skinBgView.observeSkin(lifecycleOwner = viewLifecycleOwner, skinData = appHomeBgSkin.value) {
            if (it.resource == null) {
                binding.rechargeLayout.setBackgroundColor(ResourceUtils.getColor(com.lanlatix.weparty.R.color.white))
                binding.storeLayout.setBackgroundColor(ResourceUtils.getColor(com.lanlatix.weparty.R.color.white))
                binding.llTopSection.setBackgroundResource(R.drawable.profile_top_me_bg_shape)
                binding.llBelowSection.setBackgroundResource(R.drawable.profile_below_me_bg_shape)
            } else {
                binding.rechargeLayout.setBackgroundColor(Color.TRANSPARENT)
                binding.storeLayout.setBackgroundColor(Color.TRANSPARENT)
                binding.llBelowSection.setBackgroundResource(0)
                binding.llTopSection.setBackgroundResource(0)
            }
        }
        skinStyleObserveData.entityData.observe(viewLifecycleOwner) {
            onSkinStyleChanged(it.style)
        }

        // Follow events carry a uid paired with counts; only events for the signed-in user update
        // the header, and a Success holding null data throws at the !! assertion.
        followViewModel?.observeFollowEvents()?.observe(viewLifecycleOwner) { result ->
            if (result is Rlt.Success) {
                val followEvents = result.data!!
                if (followEvents.first == ProfileModule.getSelfUid()) {
                    binding.tvFansNum.text = followEvents.second.followers.toString()
                    binding.tvFollowNum.text = followEvents.second.followed.toString()
                }
            }
        }
        followViewModel?.observeUnreadFans()?.observe(viewLifecycleOwner) { result ->
            if (result is Rlt.Success) {
                updateFansRedDot(result.data!!)
            }
        }
        // Any result other than a successful true hides the lady entry, failures included.
        profileViewModel.ladyPrivilegeResult.observe(viewLifecycleOwner) {
            if (it is Rlt.Success) {
                val isShow = it.data!!
                binding.clLadyEntry.visibility = if (isShow) View.VISIBLE else View.GONE
            } else {
                binding.clLadyEntry.visibility = View.GONE
            }
        }
        // Upgrades of other users are ignored. The cached self info level is preferred, and the
        // event's curLevel is used only when no self info is cached.
        levelViewModel?.observeLevelUpgrade()?.observe(viewLifecycleOwner) {
            if (it.uid != ProfileModule.getSelfUid()) {
                return@observe
            }
            ProfileModule.getSelfInfo()?.let { info ->
                levelItemBinding.viewUserLevel.setLevel(info.level)
            } ?: levelItemBinding.viewUserLevel.setLevel(it.curLevel)
        }
        // Only a true emission refreshes the SVIP badge; false leaves it unchanged.
        levelViewModel?.observeSvipChange()?.observe(viewLifecycleOwner) {
            if (it) {
                updateSvipLabel(ProfileModule.getSelfInfo())
            }
        }

        // Counts of zero or below hide the entry. Otherwise the count is prefixed with "+" and
        // capped, so 5 shows "+5" and 150 shows "+99".
        profileViewModel.likeYouInfoState.observe(viewLifecycleOwner) { count ->
            if (count.likeNum <= 0) {
                updateLikeVisible(false)
            } else {
                updateLikeVisible(true)
                binding.tvLikeCount.text = if (count.likeNum > 99) "+99" else "+${count.likeNum}"
            }
        }

        profileViewModel.changeRegionLiveData.observe(viewLifecycleOwner) {
            updateChangeRegion(it)
        }
    }

    /**
     * Every resume reports a tab-show event and then re-requests the data that can change while
     * the tab is away: user info, follow and unread-fan counts, invite entry, customer service
     * state, region switch and visitors.
     */
    override fun onResume() {
        super.onResume()
        MeTabStatEvent(CommonEventValue.Action.SHOW).apply {
            pageParam.set(MeTabStatEvent.Page.ME_TAB)
        }.report()

        // isFromNet = false reads the local copy of the user's info; refreshUserData below is what
        // asks for fresh data.
        profileViewModel.userInfoFlow(ProfileModule.getSelfUid(), isFromNet = false)
            .observe(viewLifecycleOwner) { result ->
                val userInfo = if (result is Rlt.Success) result.data else null
                updateWithUserInfo(userInfo)
            }
        followViewModel?.fetchFollowCount()
        followViewModel?.fetchUnreadFans()
        profileViewModel.refreshUserData(ProfileModule.getSelfUid())
        updateInviteRewardEntry()
        getCustomerStatus()
        getCustomerStatus()

        profileViewModel.checkEnableChangeRegion().observe(viewLifecycleOwner) {
            updateChangeRegion(it)
        }
        updateVisitors()
    }

    /**
     * Stores the style and recolors the header, rows, arrow and shortcut labels. LIGHT and DARK
     * differ in text colors, divider alpha (1 versus 0.3), row click selector and arrow drawable.
     * Any other style changes no view.
     */
    private fun onSkinStyleChanged(style: SkinColorStyle?) {
        this.style = style
        // Without a style the light colors are used.
        when (style) {
            null, SkinColorStyle.LIGHT -> {
                val textColor = ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_333333)
                binding.tvName.setTextColor(textColor)
                binding.tvFansNum.setTextColor(textColor)
                binding.tvFollowNum.setTextColor(textColor)
                binding.tvVisitorsNum.setTextColor(textColor)
                binding.userIdView.setNormalTextColor(ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_999999))
                binding.tvVisitorsTitle.setTextColor(ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_FF777777))
                binding.tvFansTitle.setTextColor(textColor)
                binding.tvFollowTitle.setTextColor(textColor)
                binding.tvLikeCount.setTextColor(ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_222222))

                binding.vDivider.alpha = 1f
                binding.vDivider.setBackgroundColor(ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_F5F5F5))

                meListItems.forEach {
                    it.setTextColor(textColor)
                    it.setBackgroundResource(com.lanlatix.frame.commonui.R.drawable.common_new_item_click_selector)
                }
                binding.ivArrow.setImageResource(com.lanlatix.frame.commonui.R.drawable.common_arrow_right_black_ic)
                binding.tvStore.setTextColor(textColor)
                binding.tvRecharge.setTextColor(textColor)
                binding.tvLikeTips.setTextColor(ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_AAAAAA))
            }

            SkinColorStyle.DARK -> {
                val textColor = ResourceUtils.getColor(com.lanlatix.weparty.R.color.white)
                binding.tvName.setTextColor(textColor)
                binding.tvFansNum.setTextColor(textColor)
                binding.tvFollowNum.setTextColor(textColor)
                binding.tvVisitorsNum.setTextColor(textColor)
                val color1 = ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_FFD1D1D1)
                binding.userIdView.setNormalTextColor(color1)
                binding.tvVisitorsTitle.setTextColor(color1)
                binding.tvFansTitle.setTextColor(color1)
                binding.tvFollowTitle.setTextColor(color1)
                binding.tvLikeCount.setTextColor(color1)

                binding.vDivider.alpha = 0.3f
                binding.vDivider.setBackgroundColor(color1)

                meListItems.forEach {
                    it.setTextColor(textColor)
                    it.setBackgroundResource(com.lanlatix.frame.commonui.R.drawable.common_new_item_click_skin_dark_selector)
                }
                binding.ivArrow.setImageResource(com.lanlatix.frame.commonui.R.drawable.common_arrow_right_white_ic)
                binding.tvStore.setTextColor(textColor)
                binding.tvRecharge.setTextColor(textColor)
                binding.tvLikeTips.setTextColor(textColor)
            }

            else -> {}
        }

    }

    /**
     * The 50ms post lets the container be laid out so its width is known. The icon slides from
     * (width − iconWidth) back to 0 over 300ms: with a 300px container and a 72px icon it starts
     * 228px away. An icon with a nonzero rotationY starts on the opposite side.
     */
    private fun showLightAnim(icon: View) {
        userInviteIconBinding.clBigSupportInvite.postDelayed({
            userInviteIconBinding.ivBigSupportInviteLight.visible()
            val distance =
                (userInviteIconBinding.clBigSupportInvite.width - iconWidth).toFloat()
            enterObjAnimator = ObjectAnimator.ofFloat(
                icon,
                "translationX",
                if (icon.rotationY == 0f) distance else -distance,
                0f
            )
            enterObjAnimator?.duration = 300
            enterObjAnimator?.addListener(InviteLightAnimatorListener(this))
            enterObjAnimator?.start()
        }, 50)
    }

    /**
     * Failed and other non-Success results are ignored, and so is a Success whose inner data is
     * null, which keeps the previous cache. Otherwise the data is cached for the click handler,
     * the floating entry is shown only for big-rich data, and the accessory is refreshed only
     * while the row is visible.
     */
    private fun updateInviteRewardEntry() {
        shareViewModel?.observeShareInfo()?.observe(viewLifecycleOwner) {
            if (it is Rlt.Failed) return@observe
            if (it !is Rlt.Success) return@observe
            val showInviteRewardData = it.data.data ?: return@observe
            inviteRewardItemData = showInviteRewardData
            OperationModule.setFloatingVisible(showInviteRewardData.isBigRich())
            if (showInviteRewardData.isShow()) {
                invitationRewardItem.visible()
            } else {
                invitationRewardItem.gone()
            }
            if (invitationRewardItem.visibility == View.VISIBLE) {
                updateUserInviteItem(showInviteRewardData)
            }
        }
    }

    /**
     * Big-rich data shows the big-support badge with its light and a check mark driven by
     * showBigSupportInviteNew. Other data hides that badge and shows the normal invite icon only
     * until clickedUserInvite is set.
     */
    private fun updateUserInviteItem(showInviteRewardData: InviteRewardData) {
        if (showInviteRewardData.isBigRich()) {
            invitationRewardItem.setChecked(ProfileLocalService.showBigSupportInviteNew)
            userInviteIconBinding.clBigSupportInvite.visible()
            userInviteIconBinding.clUserInvite.gone()
            showLightAnim(userInviteIconBinding.ivBigSupportInviteLight)
        } else {
            userInviteIconBinding.clBigSupportInvite.gone()
            // The light is only shown until the entry has been clicked once.
            if (AppPref.clickedUserInvite) {
                userInviteIconBinding.clUserInvite.gone()
            } else {
                userInviteIconBinding.clUserInvite.visible()
                showLightAnim(userInviteIconBinding.ivNormalInviteLight)
            }
        }
    }

    /**
     * A null info leaves the header unchanged. The super admin row is visible only for the
     * SUPER_ADMIN or OFFICIAL role. The sell-coin row is decided from ProfileModule.getSelfInfo()
     * rather than from info, and is hidden when that is null.
     */
    private fun updateWithUserInfo(info: UserInfo?) {
        info?.let {
            binding.ivAvatar.setImageUrl(info.url)
            binding.tvName.setUser(info)
            binding.userIdView.setUserInfo(info)
            levelItemBinding.viewUserLevel.setLevel(info.level)
            bindVipLevel(info.vipLevel, vipLevelItemBinding.ivVipLevel)
            bindSvipLevel(info.sVipLevel, svipItemBinding.vSVipLevel)
            superAdminItemView.visibility =
                if (info.role != UserRole.SUPER_ADMIN.role && info.role != UserRole.OFFICIAL.role) View.GONE else View.VISIBLE
            val selfInfo = ProfileModule.getSelfInfo()
            sellCoinItemView.visibility =
                if (selfInfo == null || !selfInfo.currencySeller) View.GONE else View.VISIBLE
        }
    }

    private fun updateSvipLabel(info: UserInfo?) {
        info?.let {
            val sVipLevel = info.sVipLevel
            bindSvipLevel(sVipLevel, svipItemBinding.vSVipLevel)
        }
    }

    /**
     * The like entry and its dot are always toggled together.
     */
    private fun updateLikeVisible(isShow: Boolean) {
        binding.clLikePhotoInfo.visibleOrGone(isShow)
        binding.likePhotoDotView.visibleOrGone(isShow)
    }

    private fun updateChangeRegion(isShow: Boolean) {
        if (isShow) {
            changeRegionItemView.visible()
        } else {
            changeRegionItemView.gone()
        }
    }

    /**
     * Posting to fansDot reaches fansDotView through the observeDot binding made in initViews.
     */
    private fun updateFansRedDot(show: Boolean) {
        fansDot.postDot(NormalDot(show))
    }

    /**
     * Removes the view from any current parent so it can be added to a new row; a view can have
     * only one parent.
     */
    private fun View.detachedFromParent(): View = apply {
        (parent as? ViewGroup)?.removeView(this)
    }

    /**
     * Clears the fragment's animator reference when the animation ends. Cancelling also calls
     * onAnimationEnd, so both ways out leave the field null.
     */
    private class InviteLightAnimatorListener(
        private val fragment: MeFragment
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            fragment.enterObjAnimator = null
        }
    }

    /**
     * A running slide is cancelled once the view is gone, so it no longer drives views of a
     * destroyed layout.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        enterObjAnimator?.apply {
            if (isRunning) {
                cancel()
            }
            enterObjAnimator = null
        }
    }

    /**
     * A Success shows the row, caches the info for the click handler and sets the online badge
     * from isOnline; a Failed hides the row; any other result leaves it as it was.
     */
    private fun getCustomerStatus() {
        messageViewModel?.getCustomerServiceInfo()?.observe(viewLifecycleOwner) {
            if (it is Rlt.Success) {
                customerServiceItemView.visibility = View.VISIBLE
                customerInfo = it.data
                customerServiceOnlineStatusBinding.onlineStatus.setOnlineStatus(
                    if (it.data.isOnline) OnlineStatus.ONLINE else OnlineStatus.OFFLINE
                )
            } else if (it is Rlt.Failed) {
                customerServiceItemView.visibility = View.GONE
            }
        }
    }

    private fun updateVisitors() {
        visitorsViewModel?.getVisitInfo()?.observe(viewLifecycleOwner) {
            (it as? Rlt.Success)?.let {
                it.data?.let { info ->
                    val number = info.count
                    // Counts under 1000 are shown as they are; larger counts get two decimals, so
                    // 1234 gives "1.23K", 56789 gives "56.79K" and 2500000 gives "2.50M".
                    // String.format uses the default locale, so the decimal separator can differ
                    // by locale.
                    binding.tvVisitorsNum.text = when {
                        number < 1000 -> number.toString()
                        number < 10000 -> String.format("%.2fK", number.toDouble() / 1000)
                        number < 1000000 -> String.format("%.2fK", number.toDouble() / 1000)
                        else -> String.format("%.2fM", number.toDouble() / 1000000)
                    }
                    // The visitors badge is lit only when the server asks for it and the signed-in
                    // user is SVIP.
                    binding.visitorsDotView.bindDot(
                        NormalDot(info.showRed && isSelfSvip())
                    )
                }
            }
        }
    }
}
