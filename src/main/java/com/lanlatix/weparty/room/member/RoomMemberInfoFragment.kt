/*
 * Shows a bottom-sheet card for one room member, identified by uid and optionally by a mic seat,
 * and adapts its controls to the viewer's role and the tapped member's role. initViews chooses
 * which controls are visible and wires their clicks. initComponents attaches the seat, border and
 * background components. loadData and observeViewModel subscribe to profile, follow, couple,
 * decor, medal, rank-mark and level streams, all bound to viewLifecycleOwner. Several of these
 * streams are wrapped by a ProgressiveManager keyed by RoomMemberInfoStage, and the main content
 * container is revealed when it reports the OTHER_INFO stage complete.
 */
package com.lanlatix.weparty.room.member

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.common.base.Result2
import app.common.base.lazyNone as fastLazy
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.frame.locale.country.CountryCode
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.couple.CoupleModule
import com.lanlatix.weparty.module.couple.data.CoupleUserInfo
import com.lanlatix.weparty.module.couple.data.DEFAULT_CP_BG_CARD
import com.lanlatix.weparty.module.follow.FollowModule
import com.lanlatix.weparty.module.follow.data.FollowOpFrom
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.medal.MedalModule
import com.lanlatix.weparty.module.medal.view.MedalProfileView
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.Gender
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.profile.decorate.data.AvatarFrameDecor
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.module.profile.decorate.data.RoomMemberInfoCardDecor
import com.lanlatix.weparty.module.rank.RankModule
import com.lanlatix.weparty.module.room.data.MemberRoomRole
import com.lanlatix.weparty.module.room.data.MicOperate
import com.lanlatix.weparty.module.room.sdk.data.MicIndex
import com.lanlatix.weparty.module.room.sdk.data.RoomType
import com.lanlatix.weparty.module.userprotect.UserProtectModule
import com.lanlatix.weparty.module.userprotect.data.ReportFrom
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.chat.view.ChatInputDialog
import com.lanlatix.weparty.room.databinding.FragmentRoomMemberInfoBinding
import com.lanlatix.weparty.room.member.component.BackgroundStyleComp
import com.lanlatix.weparty.room.member.component.BorderStyleComp
import com.lanlatix.weparty.room.member.component.MicSeatOperateComp
import com.lanlatix.weparty.room.member.data.RoomMemberInfoStage
import com.lanlatix.weparty.room.member.manager.ProgressiveManager
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.micseat.pk.PKSeatsTemplate
import com.lanlatix.weparty.room.micseat.viewmodel.RoomSeatViewModel
import com.lanlatix.weparty.room.sdk.service.getRoomService
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import resource.ResourceUtils
import svip.SvipLevelBinder
import urlutil.isValidUrl
import app.ui.visibility.hide
import app.ui.visibility.show
import com.lanlatix.weparty.R as AppR
import com.lanlatix.frame.commonui.R as CommonUiR

/**
 * Registers itself as the ProgressiveManager listener, so stage completion arrives through
 * onStageCompleted.
 */
class RoomMemberInfoFragment: BottomDialogFragment(R.layout.fragment_room_member_info), ProgressiveManager.ProgressiveListener {

    val binding by viewBinding(FragmentRoomMemberInfoBinding::bind)

    /**
     * Scoped to this fragment, so each card gets its own member view model. The seat view model
     * below is scoped to the activity and shared with the rest of the room.
     */
    @get:JvmName("memberViewModelValue") private val memberViewModel: RoomMemberViewModel by viewModels { RoomViewModelFactory() }
    @get:JvmName("seatViewModelValue") private val seatViewModel: RoomSeatViewModel by activityViewModels { RoomViewModelFactory() }
    /**
     * These lazily built helpers call requireActivity() or childFragmentManager on first use, so
     * they must not be read before the fragment is attached. Callers treat them as possibly null
     * and skip their section when they are.
     */
    @get:JvmName("followViewModelValue") private val followViewModel by fastLazy { FollowModule.getFollowObserver(requireActivity()) }
    @get:JvmName("userDecorViewModelValue") private val userDecorViewModel by fastLazy { ProfileModule.observeUserTags(requireActivity()) }
    @get:JvmName("coupleViewModelValue") private val coupleViewModel by fastLazy { CoupleModule.createCoupleView(requireActivity()) }
    @get:JvmName("medalViewModelValue") private val medalViewModel by fastLazy { MedalModule.createWallView(requireActivity()) }
    @get:JvmName("medalItemClickListenerValue") private val medalItemClickListener by fastLazy { MedalModule.createProfileView(childFragmentManager) }
    @get:JvmName("levelViewModelValue") private val levelViewModel by fastLazy { LevelModule.getLevelDialog(requireActivity()) }
    @get:JvmName("rankViewModelValue") private val rankViewModel by fastLazy { RankModule.observeRank(requireActivity()) }

    /**
     * A null uid is read as 0 by getOpUid, and 0 also makes the level-upgrade handler ignore every
     * event.
     */
    var uid: Long? = 0L
    /**
     * When left null, getOpMicIndex looks the seat up by uid on every call, so the result follows
     * seat changes.
     */
    var micIndex: MicIndex? = null

    override val fgTag: String = TAG

    /**
     * Mirrors the last value passed to updateFollowed and decides whether a tap on the follow
     * button follows or unfollows.
     */
    private var followed = false
    /**
     * Built with one stage per RoomMemberInfoStage entry. startFirst is called in onViewCreated
     * and releaseFast in onDestroyView.
     */
    private val progressiveManager = ProgressiveManager(
        RoomMemberInfoStage.entries.size,
        ProgressiveManager.ProgressiveType.NO_BLOCKING,
        this
    )

    private fun getUserDecorViewModel() = userDecorViewModel

    private fun getOpUid(): Long = uid ?: 0L

    private fun getOpMicIndex(): MicIndex = micIndex ?: getSeatViewModel().getMicIndexByUid(getOpUid())

    /**
     * Set only by updateMemberInfo. It stays null until the base-info request succeeds, and the @
     * button checks for that.
     */
    private var opRoomMember: UserInfo? = null

    private fun getMemberViewModel(): RoomMemberViewModel = memberViewModel

    fun getSeatViewModel(): RoomSeatViewModel = seatViewModel

    private fun getFollowViewModel() = followViewModel

    private fun getCoupleViewModel() = coupleViewModel

    private fun getMedalViewModel() = medalViewModel

    private fun getMedalItemClickListener(): MedalProfileView.OnItemClickListener = medalItemClickListener

    private fun getLevelViewModel() = levelViewModel

    private fun getRankViewModel() = rankViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun initViews() {
        super.initViews()
        val selfUid = ProfileModule.getSelfUid()
        val isOwnerSelf = getMemberViewModel().isSelfOwner()
        val isAdminSelf = getMemberViewModel().isSelfAdmin()
        val isAudienceSelf = getMemberViewModel().memberRoomInfo().getMemberRole(ProfileModule.getSelfUid()) == MemberRoomRole.AUDIENCE

        // Club rooms use a smaller matrix: only whether the viewer owns the room and whether they
        // tapped their own card matter, and admin status is not checked.
        if (getRoomService().getSeatController().getRoomType() == RoomType.CLUB) {
            when {
                // 房主 + 自己
                isOwnerSelf && selfUid == getOpUid() -> ownerClickSelfInClub()
                // 房主 + 其他人
                isOwnerSelf -> ownerClickOtherInClub()
                // 普通用户 + 自己
                selfUid == getOpUid() -> audienceClickSelfInClub()
                // 普通用户 + 其他人
                else -> audienceClickOtherInClub()
            }
        } else {
            // Branch order matters. The owner cases are tested first, and the admin-self case
            // comes before the admin-on-owner-or-admin case, so an admin tapping their own card
            // gets the self layout. If no branch matches, for example an owner tapping a uid whose
            // role is neither owner, admin nor audience, the controls keep the visibility the
            // layout file gives them.
            when {
                // 房主 + 房主
                isOwnerSelf && getMemberViewModel().isOwner(getOpUid()) -> ownerClickOwner()
                // 房主 + 管理员
                isOwnerSelf && getMemberViewModel().isAdmin(getOpUid()) -> ownerClickAdmin()
                // 房主 + 游客
                isOwnerSelf && getMemberViewModel().memberRoomInfo().getMemberRole(getOpUid()) == MemberRoomRole.AUDIENCE -> ownerClickAudience()
                // 管理员 + 自己
                isAdminSelf && selfUid == getOpUid() -> adminClickSelf()
                // 管理员 + 房主、管理员
                isAdminSelf && (getMemberViewModel().isOwner(getOpUid()) || getMemberViewModel().isAdmin(getOpUid())) ->
                    adminClickOwnerOrAdmin()
                // 管理员 + 游客
                isAdminSelf && getMemberViewModel().memberRoomInfo().getMemberRole(getOpUid()) == MemberRoomRole.AUDIENCE -> adminClickAudience()

                // 普通用户 + 自己
                isAudienceSelf && selfUid == getOpUid() -> audienceClickSelf()
                // 普通用户 + 其他人
                isAudienceSelf && selfUid != getOpUid() -> audienceClickOther()
            }
        }

        // The @ button mentions the member in chat, so it is hidden on the viewer's own card.
        if (selfUid == getOpUid()) {
            binding.atBtn.hide()
        } else {
            binding.atBtn.show()
            // Opens the chat input with the member's uid and name as arguments, but only once
            // opRoomMember has loaded. The card is dismissed on every tap, even when nothing was
            // opened.
            binding.atBtn.setOnClickListener {
                val userInfo = opRoomMember
                if (userInfo != null){
                    activity?.let {
                        val bundle = Bundle()
                        bundle.putLong("extra_at_uid", getOpUid())
                        bundle.putString("extra_at_name", userInfo.name)
                        val dialog = ChatInputDialog::class.java.newInstance()
                        dialog.arguments = bundle
                        dialog.show(it.supportFragmentManager)
                    }
                }
                dismiss()
            }
        }

        // Reports the tapped member with the ROOM_MEMBER source, and the card stays open.
        binding.reportBtn.setOnClickListener {
            UserProtectModule.reportUser(getOpUid(), ReportFrom.ROOM_MEMBER)
        }

        // Opens the member's profile page through the router. Nothing happens if the fragment is
        // no longer attached to an activity.
        binding.avatar.setOnClickListener {
            activity?.let { act ->
                val routerRequest = Router.createRequest(act, "/userProfile")
                routerRequest.intent.putExtra("extra_uid", getOpUid())

                routerRequest.route()
            }
        }

        // Taking the member off the mic dismisses the card as soon as the seat operation's
        // LiveData emits, whatever result it carries.
        binding.micOffBtn.setOnClickListener {
            val opMicIndex = getOpMicIndex()

            // PK麦位下麦需二次确认
            if (PKSeatsTemplate.isPkMicEnabled(opMicIndex)){
                val message = ResourceUtils.getString(R.string.room_pk_leave_mic_tip)
                // The confirm callback calls getOpMicIndex again, so it acts on the seat the
                // member holds at confirm time, not the one read when the button was tapped.
                CommonDialog.Builder()
                    .setContent(message)
                    .onPositive {
                        getSeatViewModel().seatOperate(MicOperate.MIC_OFF, getOpMicIndex(), getOpUid()).observe(viewLifecycleOwner) {
                            dismiss()
                        }
                    }
                    .positiveColor(CommonThemeColor.PINK.value)
                    .show(childFragmentManager)
                // Returning here keeps the direct MIC_OFF call below from running before the user
                // confirms.
                return@setOnClickListener
            }

            getSeatViewModel().seatOperate(MicOperate.MIC_OFF, getOpMicIndex(), getOpUid()).observe(viewLifecycleOwner) {
                dismiss()
            }
        }

        // Toggles on the cached followed flag. The button's look changes only when a follow-state
        // observer calls updateFollowed, not from this tap.
        binding.followBtn.setOnClickListener {
            if (followed) {
                unfollowUser()
            } else {
                followUser()
            }
        }

        // Opens the direct-message session list addressed to this member, using the common IM
        // scene.
        binding.extraInfo.leftLayout.setOnClickListener {
            activity?.let { act ->
                val routerRequest = Router.createRequest(act, "/session_list")
                routerRequest.intent.putExtra("extra_to_uid", getOpUid())
                routerRequest.intent.putExtra("extra_from_scene", FromScene.COMMON_IM.scene)

                routerRequest.route()
            }
        }

        binding.extraInfo.rightLayout.setOnClickListener {
            // The gift panel comes from the router as a service and may be null. The uid is passed
            // as a one-element array, and the card is dismissed whether or not the panel was
            // shown.
            val fragment = Router.getService("/room/send_gift_panel") as BaseDialogFragment?
            if (fragment != null) {
                val bundle = Bundle()
                bundle.putLongArray("extra_uids", longArrayOf(getOpUid()))
                fragment.arguments = bundle
                fragment.show(parentFragmentManager, "SendGiftPanel")
            }
            dismiss()
        }

        // 点击空白区域关闭
        binding.dividerLine.setOnClickListener {
            dismiss()
        }
    }

    override fun initComponents() {
        super.initComponents()
        // The seat component receives the seat index resolved at this moment, so a later seat
        // change is not passed to it.
        MicSeatOperateComp(this, binding.operateLayout, uid ?: 0L, getOpMicIndex()).attach()
        // The border component calls adjustLayoutWithCardBorder back to move the background
        // baseline.
        BorderStyleComp(this, binding.layoutBorder, ::adjustLayoutWithCardBorder).attach()
        BackgroundStyleComp(this, binding.layoutBackground, object : BackgroundStyleComp.Callback {}).attach()
    }

    override fun loadData() {
        super.loadData()
        // Base info counts toward the BASE_INFO stage. Only a Success result fills the card, so a
        // failure leaves the profile fields empty and opRoomMember null.
        progressiveManager.wrapWithProgressive(RoomMemberInfoStage.BASE_INFO.stage, getMemberViewModel().getRoomMemberInfo(getOpUid()))
            .observe(viewLifecycleOwner) {
                if (it is Result2.Success) {
                    updateMemberInfo(it.data)
                }
            }

        // Reads the visibility that the role handlers set in initViews, so it relies on initViews
        // having run first. On cards where the button is hidden, such as the viewer's own card, no
        // follow state is requested here.
        if (binding.followBtn.isVisible) {
            getFollowViewModel()?.observeIsFollowed(getOpUid())?.observe(viewLifecycleOwner) { updateFollowed(it) }
        }

        // A Failed result passes null, which updateCoupleInfo ignores, so the couple frame keeps
        // its layout visibility. Other states, such as loading, are skipped.
        getCoupleViewModel()?.getLikeRecordsByUid(getOpUid())?.observe(viewLifecycleOwner) {
            when(it) {
                is Result2.Success -> updateCoupleInfo(it.data)
                is Result2.Failed -> updateCoupleInfo(null)
                else -> {}
            }
        }

        // The follower count goes to updateFansNum, where a null count hides the label.
        getFollowViewModel()?.observeFollowCount(getOpUid())?.observe(viewLifecycleOwner) { updateFansNum(it.followers) }
        getAvatarFrame()

        // The card decor is handed to the member view model rather than applied here. A
        // non-success result yields null data, which fails the type check and is dropped.
        getUserDecorViewModel()?.loadDecor(getOpUid(), DecorType.INFORMATION_CARD ,false)?.observe(viewLifecycleOwner) {
            (it as? Result2.Success<*>)?.data.let { data ->
                if (data is RoomMemberInfoCardDecor) {
                    getMemberViewModel().updateInfoCardDecor(data)
                }
            }
        }
    }

    private fun getAvatarFrame() {
        // Requests the avatar frame with the last argument true, unlike the card-decor request.
        // Only a Success carrying an AvatarFrameDecor changes the frame.
        getUserDecorViewModel()?.loadDecor(getOpUid(), DecorType.AVATAR_FRAME, true)?.observe(viewLifecycleOwner) { result ->
            if (result !is Result2.Success<*>) return@observe
            // 更新头像框
            val avatarFrame = result.data
            if (avatarFrame is AvatarFrameDecor) {
                binding.avatarFrame.setDecorItem(avatarFrame)
            }
        }
    }

    override fun observeViewModel() {
        // The follow-state stream is filtered by uid, so results for any other user leave this
        // card's button untouched.
        getFollowViewModel()?.let { followViewModel ->
            followViewModel.observeFollowState(getOpUid()).observe(viewLifecycleOwner) { result ->
                if (result !is Result2.Success) return@observe
                if (result.data.uid == getOpUid()) {
                    updateFollowed(result.data.isFollowed)
                }
            }

            // Follow events are pairs of uid and counts. They count toward the OTHER_INFO stage,
            // and only events for this member refresh the fans label.
            progressiveManager.wrapWithProgressive(RoomMemberInfoStage.OTHER_INFO.stage, followViewModel.observeFollowEvents())
                .observe(viewLifecycleOwner) { result ->
                    if (result !is Result2.Success) return@observe
                    if (result.data.first == getOpUid()) {
                        updateFansNum(result.data.second.followers)
                    }
                }
        }

        // Upgrades for uid 0 or for another user are ignored. The cached profile level from
        // ProfileModule wins when present; otherwise the event's curLevel is shown.
        getLevelViewModel()?.observeLevelUpgrade()?.observe(viewLifecycleOwner) {
            if (getOpUid() == 0L || it.uid != getOpUid()) return@observe
            val newInfo = ProfileModule.getUserInfo(getOpUid())
            if (newInfo != null) {
                binding.levelView.updateLevel(newInfo.level)
                return@observe
            }

            binding.levelView.updateLevel(it.curLevel)
        }
    }

    /**
     * Fills every profile field from one UserInfo and stores it in opRoomMember. It also starts
     * the rank-mark and medal requests, whose results count toward the OTHER_INFO stage.
     */
    private fun updateMemberInfo(userInfo: UserInfo) {
        opRoomMember = userInfo
        binding.avatar.setImageUrl(userInfo.url)
        binding.infoLayout.setUser(userInfo, true)
        // Only the FEMALE gender value gets the female icon; any other value gets the male icon.
        binding.genderIcon.setImageResource(
            if (userInfo.gender == Gender.FEMALE.gender) CommonUiR.drawable.common_gender_female_pink_16_ic
            else CommonUiR.drawable.common_gender_male_blue_16_ic
        )

        binding.userIdView.setUserInfo(userInfo)
        binding.guardInfo.root.isVisible = userInfo.isOfficial()
        binding.levelView.updateLevel(userInfo.level)

        // 尊享等级
        SvipLevelBinder.bind(userInfo.sVipLevel, binding.vSVipLevel)

        // 标签，最多展示3个
        val tagIds = userInfo.tagIds
        // An empty list hides the mark view, while a null list skips the request and leaves the
        // view as the layout set it. For example, with five marks returned only the first three
        // are shown, and with none the view is hidden.
        if (tagIds != null && tagIds.isEmpty()) {
            binding.mpvMark.hide()
        } else {
            userInfo.tagIds?.let { ids ->
                getRankViewModel()?.let { rankViewModel ->
                    progressiveManager.wrapWithProgressive(RoomMemberInfoStage.OTHER_INFO.stage, rankViewModel.getUserProfileMarkList(userInfo.uid, ids))
                        .observe(viewLifecycleOwner) { markList ->
                            val standardMarks = markList.take(3)
                            if (standardMarks.isNotEmpty()) {
                                binding.mpvMark.show()
                                binding.mpvMark.setMarks(standardMarks)
                            } else {
                                binding.mpvMark.hide()
                            }
                        }
                }
            }
        }

        //勋章
        getMedalViewModel()?.let { medalViewModel ->
            progressiveManager.wrapWithProgressive(
                RoomMemberInfoStage.OTHER_INFO.stage,
                medalViewModel.queryGifts(userInfo.vipLevel, userInfo.medalIds, userInfo.medalLevels)
            ).observe(viewLifecycleOwner) {
                // An empty medal list hides the medal view. Otherwise the medals and the shared
                // click listener are set each time the stream emits.
                if (it.isEmpty()) {
                    binding.vMedalProfile.hide()
                } else {
                    binding.vMedalProfile.show()
                    binding.vMedalProfile.setMedals(it)
                    binding.vMedalProfile.onItemClickListener = getMedalItemClickListener()
                }
            }
        }

        // A null country becomes an empty string, which showCountry treats as "hide the label".
        showCountry(userInfo.country ?: "")

        if (userInfo.currencySeller) {
            binding.merchantLabel.show()
        } else {
            binding.merchantLabel.hide()
        }

        // 管理员标识
        binding.tagLayout.isVisible = getMemberViewModel().isAdmin(userInfo.uid)

        // 家族信息
        binding.familyLogoView.updateInfo(userInfo.familyInfo, true)

        // A banned member loses the seat operations, the follow button and the message entry, and
        // the gift side is disabled behind a gray button. The non-banned branch re-enables the
        // extra-info area but does not re-show the seat operations or the follow button, which
        // stay as the role handlers left them.
        if (userInfo.isBanned) {
            binding.operateLayout.root.hide()
            binding.extraInfo.root.isEnabled = false
            binding.followBtn.hide()

            binding.extraInfo.leftLayout.hide()
            binding.extraInfo.button.show()
            binding.extraInfo.button.applyTheme(CommonThemeColor.GRAY.value)
            binding.extraInfo.rightLayout.isEnabled = false
        } else {
            binding.extraInfo.root.isEnabled = true
            binding.extraInfo.leftLayout.show()
            binding.extraInfo.button.hide()
            binding.extraInfo.rightLayout.isEnabled = true
        }
    }

    private fun updateCoupleInfo(coupleUserInfo: CoupleUserInfo?) {
        // A null value returns without touching any view, so the couple frame stays hidden or
        // shown as the layout defines.
        if (coupleUserInfo == null) return
        binding.coupleAvatarFrame.show()
        binding.coupleAvatar.show()
        binding.coupleAvatar.setImageUrl(coupleUserInfo.avatar)
        val level = coupleUserInfo.level
        val defaultView = binding.coupleAvatarFrame
        val svgaView = binding.coupleAvatarFrameSvga
        // Level 0 uses the bundled default frame. Higher levels take the background from the
        // intimacy config and fall back to DEFAULT_CP_BG_CARD when the config, its URL or the
        // URL's validity check fails. A URL ending in "svga" goes to the SVGA view and any other
        // URL to the image view, and the unused view is hidden.
        if (level == 0) {
            // 默认情侣框
            defaultView.visibility = View.VISIBLE
            svgaView.visibility = View.GONE
            defaultView.setActualImageResource(AppR.drawable.couple_pair_af_default)
        } else {
            val bgUrl = CoupleModule.getIntimacyConfig(level)?.coupleCardBg ?: DEFAULT_CP_BG_CARD
            val url = if (!bgUrl.isValidUrl()) DEFAULT_CP_BG_CARD else bgUrl
            if (url.endsWith("svga")) {
                svgaView.visibility = View.VISIBLE
                defaultView.visibility = View.GONE

                svgaView.setUrl(url)
            } else {
                defaultView.visibility = View.VISIBLE
                svgaView.visibility = View.GONE
                // 情侣框
                defaultView.setImageUrl(url)
            }
        }
        // Opens the member's profile at tab index 1 rather than the default tab opened by the
        // avatar.
        binding.coupleAvatarFrame.setOnClickListener {
            activity?.let { it1 ->
                val routerRequest = Router.createRequest(it1, "/userProfile")
                routerRequest.intent.putExtra("extra_uid", getOpUid())
                routerRequest.intent.putExtra("extra_tab_index", 1)

                routerRequest.route()
            }
        }
    }

    private fun updateFollowed(isFollowed: Boolean) {
        // Also re-enables the button and swaps both the background and the label for the new
        // state.
        followed = isFollowed
        binding.followBtn.isEnabled = true
        binding.tagText.text = if (isFollowed) ResourceUtils.getString(AppR.string.common_unfollow) else ResourceUtils.getString(AppR.string.common_follow)
        if (isFollowed) {
            binding.followBtn.setBackgroundResource(R.drawable.room_followed_btn_bg)
            // setCompoundDrawablesWithIntrinsicBounds takes left, top, right and bottom drawables.
            // In right-to-left languages the icon therefore goes in the right slot, which keeps it
            // on the text's start side.
            if (ScreenUtil.isRtlLanguage()) {
                binding.tagText.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    ResourceUtils.getDrawable(R.drawable.room_followed_btn_ic),
                    null
                )
            } else {
                binding.tagText.setCompoundDrawablesWithIntrinsicBounds(
                    ResourceUtils.getDrawable(R.drawable.room_followed_btn_ic),
                    null,
                    null,
                    null
                )
            }
        } else {
            binding.followBtn.setBackgroundResource(R.drawable.room_follow_btn_bg)
            if (ScreenUtil.isRtlLanguage()) {
                binding.tagText.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    ResourceUtils.getDrawable(R.drawable.room_follow_add_btn_ic),
                    null
                )
            } else {
                binding.tagText.setCompoundDrawablesWithIntrinsicBounds(
                    ResourceUtils.getDrawable(R.drawable.room_follow_add_btn_ic),
                    null,
                    null,
                    null
                )
            }
        }
    }

    private fun updateFansNum(fans: Int? = null) {
        // A null value hides the fans label. Any number, including 0, is shown through the
        // common_fans_num format.
        fans?.let {
            binding.tvFans.show()
            binding.tvFans.text = ResourceUtils.getString(AppR.string.common_fans_num, it)
        } ?: let {
            binding.tvFans.hide()
        }
    }

    /**
     * The empty observer ignores the result. The button changes only through updateFollowed, which
     * the follow-state observers call.
     */
    private fun followUser() {
        getFollowViewModel()?.followUser(
            getOpUid(),
            FollowOpFrom.ROOM_MEMBER_CARD,
            FromScene.INITIATIVE_FOLLOW
        )?.observe(viewLifecycleOwner) { }
    }

    /**
     * Unfollowing goes through observeFollowResult with the same uid and source, and its result is
     * also ignored here.
     */
    private fun unfollowUser() {
        getFollowViewModel()?.observeFollowResult(getOpUid(), FollowOpFrom.ROOM_MEMBER_CARD)
            ?.observe(viewLifecycleOwner) { }
    }

    /**
     * Example: the member's country is SY and the viewer is level 2, neither seller nor official,
     * and from another country, so the label is hidden; the same viewer at level 3 sees it. Any
     * other non-empty code is always shown with the name from ProfileModule.
     */
    private fun showCountry(country: String) {
        if (country.length > 0) {
            if (country == CountryCode.SY.code) {
                val selfInfo = ProfileModule.getSelfInfo()
                // 货币商、官方、等级不低于3或自己国家相同时才显示国家
                if (selfInfo != null && (selfInfo.currencySeller|| selfInfo.isOfficial()||selfInfo.level>=3|| selfInfo.country == CountryCode.SY.code) ) {
                    binding.tvCountry.show()
                    binding.tvCountry.text = ProfileModule.getCountryName(country)
                }else{
                    binding.tvCountry.setVisibility(View.GONE)
                }
            } else {
                binding.tvCountry.show()
                binding.tvCountry.text = ProfileModule.getCountryName(country)
            }
        }else{
            binding.tvCountry.hide()
        }
    }

    /**
     * Releases the progressive manager once the view is gone, pairing with startFirst in
     * onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        progressiveManager.releaseFast()
    }

    /**
     * Only OTHER_INFO reveals the content container; completion of any other stage changes nothing
     * here.
     */
    override fun onStageCompleted(stage: Int) {
        when(stage) {
            RoomMemberInfoStage.OTHER_INFO.stage -> {
                binding.contentCl.show()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceSize: Bundle?) {
        super.onViewCreated(view, savedInstanceSize)
        // Started after super.onViewCreated, once the view exists for the observers that report
        // stages.
        progressiveManager.startFirst()
    }

    /**
     * Same result as ownerClickAudience and adminClickAudience: the seat operations are shown, but
     * the mic-off button is not.
     */
    private fun ownerClickAdmin() {
        binding.micOffBtn.hide() // 下麦
        binding.extraInfo.root.show() // 操作区
        binding.operateLayout.root.show() // 麦位操作
        binding.reportBtn.show() // 举报
        binding.followBtn.show() // 关注
    }

    /**
     * Unlike the owner, an admin gets no seat operations on an owner's or another admin's card.
     */
    private fun adminClickOwnerOrAdmin() {
        binding.micOffBtn.hide() // 下麦
        binding.extraInfo.root.show() // 操作区
        binding.operateLayout.root.hide() // 麦位操作
        binding.reportBtn.show() // 举报
        binding.followBtn.show() // 关注
    }

    private fun ownerClickAudience() {
        binding.micOffBtn.hide() // 下麦
        binding.extraInfo.root.show() // 操作区
        binding.operateLayout.root.show() // 麦位操作
        binding.reportBtn.show() // 举报
        binding.followBtn.show() // 关注
    }

    private fun adminClickAudience() {
        binding.micOffBtn.hide() // 下麦
        binding.extraInfo.root.show() // 操作区
        binding.operateLayout.root.show() // 麦位操作
        binding.reportBtn.show() // 举报
        binding.followBtn.show() // 关注
    }

    private fun audienceClickOther() {
        binding.micOffBtn.hide() // 下麦
        binding.extraInfo.root.show() // 操作区
        binding.operateLayout.root.hide() // 麦位操作
        binding.reportBtn.show() // 举报
        binding.followBtn.show() // 关注
    }

    private fun adminClickSelf() {
        // The mic-off button appears on one's own card only while seated; the MIC_OFF index hides
        // it.
        if (getOpMicIndex() == MicIndex.MIC_OFF) {
            binding.micOffBtn.hide()
        } else {
            binding.micOffBtn.show() // 下麦
        }

        binding.extraInfo.root.hide() // 操作区
        binding.operateLayout.root.hide() // 麦位操作
        binding.reportBtn.hide() // 举报
        binding.followBtn.hide() // 关注
    }

    private fun audienceClickSelf() {
        if (getOpMicIndex() == MicIndex.MIC_OFF) {
            binding.micOffBtn.hide()
        } else {
            binding.micOffBtn.show() // 下麦
        }

        binding.extraInfo.root.hide() // 操作区
        binding.operateLayout.root.hide() // 麦位操作
        binding.reportBtn.hide() // 举报
        binding.followBtn.hide() // 关注
    }

    /**
     * In club rooms even the owner gets no mic-off button on their own card, unlike the non-club
     * self handlers, which show it while seated.
     */
    private fun ownerClickSelfInClub() {
        binding.micOffBtn.hide()
        binding.extraInfo.root.hide() // 操作区
        binding.operateLayout.root.hide() // 麦位操作
        binding.reportBtn.hide() // 举报
        binding.followBtn.hide() // 关注
    }

    /**
     * Club handlers never show seat operations, even to the owner.
     */
    private fun ownerClickOtherInClub() {
        binding.micOffBtn.hide() // 下麦
        binding.extraInfo.root.show() // 操作区
        binding.operateLayout.root.hide() // 麦位操作
        binding.reportBtn.show() // 举报
        binding.followBtn.show() // 关注
    }

    private fun audienceClickSelfInClub() {
        binding.micOffBtn.hide() // 下麦
        binding.extraInfo.root.hide() // 操作区
        binding.operateLayout.root.hide() // 麦位操作
        binding.reportBtn.hide() // 举报
        binding.followBtn.hide() // 关注
    }

    private fun audienceClickOtherInClub() {
        binding.micOffBtn.hide() // 下麦
        binding.extraInfo.root.show() // 操作区
        binding.operateLayout.root.hide() // 麦位操作
        binding.reportBtn.show() // 举报
        binding.followBtn.show() // 关注
    }

    /**
     * Reached when the viewer owns the room and isOwner reports the tapped uid as owner; every
     * control is hidden.
     */
    private fun ownerClickOwner() {
        binding.micOffBtn.hide() // 下麦
        binding.extraInfo.root.hide() // 操作区
        binding.operateLayout.root.hide() // 麦位操作
        binding.reportBtn.hide() // 举报
        binding.followBtn.hide() // 关注
    }

    /**
     * Only topBarBias is applied. It becomes the vertical bias of vBgBaseline within its
     * ConstraintLayout, and the params are reassigned so the layout picks up the change.
     */
    fun adjustLayoutWithCardBorder(isCardWithAnimation: Boolean, topBarBias: Float) {
        val binding = binding
        val constraintLayoutParams = binding.vBgBaseline.layoutParams as ConstraintLayout.LayoutParams
        constraintLayoutParams.verticalBias = topBarBias
        binding.vBgBaseline.layoutParams = constraintLayoutParams
    }

    companion object {
        /**
         * Returned through fgTag as this dialog's fragment tag.
         */
        private const val TAG = "MemberInfoFragment"
    }

}
