/*
 * Abstract fragment that draws a room's mic seats and keeps them in step with the seat view model.
 * Subclasses register one view per MicIndex through setSeatView inside bindSeatViews, and
 * initViews runs that before initSeatEvents so click listeners reach the registered views.
 * loadData asks the view model for seat info. observeViewModel then compares each incoming seat
 * map with the info each view already holds, updates lock, speaking and avatar state, batches
 * on-mic and off-mic callbacks, and re-evaluates the new-user gift guide. Seat clicks open member
 * info, open an owner or admin empty-seat sheet, or send a direct MIC_ON request. The fragment is
 * also the member-info listener of every registered view, and it styles seats from theme and
 * mic-effect data.
 */
package com.lanlatix.weparty.room.micseat

import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.chat.message.EmotionResultMsgContent
import app.chat.message.Message2
import resource.ResourceUtils as StringResources
import toast.ToastUtils as ToastHelper
import app.guide.GuideManager
import app.room.error.mapError
import app.common.base.Result2 as Rlt
import app.common.base.lazyNone as fastLazy
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.weparty.module.couple.CoupleModule
import com.lanlatix.weparty.module.emotion.EmotionModule
import com.lanlatix.weparty.module.game.GameModule
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.operation.OperationModule
import com.lanlatix.weparty.module.operation.brironix.data.BriroNixStatus
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.profile.decorate.data.DecorItem
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.module.room.data.JoinRoomFrom
import com.lanlatix.weparty.module.room.data.MicKickReason
import com.lanlatix.weparty.module.room.data.MicOperate
import com.lanlatix.weparty.module.room.data.MicSeatStatus
import com.lanlatix.weparty.module.room.data.RoomMicMode
import com.lanlatix.weparty.module.room.data.SendEmotionScene
import com.lanlatix.weparty.module.room.sdk.data.MicIndex
import com.lanlatix.weparty.module.room.sdk.data.RoomType
import com.lanlatix.weparty.module.theme.ThemeModule
import com.lanlatix.weparty.module.theme.data.RoomDecorateInfo
import com.lanlatix.weparty.module.theme.data.ThemeExtraConfigInfo
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.weparty.room.chat.data.MessageType
import com.lanlatix.weparty.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.weparty.room.data.RoomMicIndexUnSupportError
import com.lanlatix.weparty.room.datasource.local.RoomLocalService
import com.lanlatix.weparty.room.constant.RoomMicFullError
import com.lanlatix.weparty.room.constant.RoomMicOnlyPermitInviteError
import com.lanlatix.weparty.room.constant.RoomMicOpenFailForUserMuteError
import com.lanlatix.weparty.room.device.viewmodel.RoomDeviceViewModel
import com.lanlatix.weparty.room.guide.NewUserMicGiftGuide
import com.lanlatix.weparty.room.member.RoomMemberInfoFragment
import com.lanlatix.weparty.room.member.listener.RoomMemberDataListener as MemberInfoListener
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.micseat.operate.AdminEmptySeatOperationFragment
import com.lanlatix.weparty.room.micseat.operate.OwnerEmptySeatOperateFragment
import com.lanlatix.weparty.room.sdk.service.roomService
import com.lanlatix.weparty.room.stat.RoomBaseStatEvent
import com.lanlatix.weparty.room.stat.RoomQualityStatEvent
import com.lanlatix.weparty.room.util.getMicOperateLabel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import com.lanlatix.weparty.stat.MicOnStatEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import room.notify.MicSeatInfo

/**
 * SV is the seat view type and VM the seat view model. A subclass supplies viewModel,
 * bindSeatViews, findFirstUnlockEmptyMicSeat, openSuperMic and switchMicMode, and may override the
 * click, mode and on/off-mic hooks.
 */
abstract class BaseSeatsTemplate<SV : BaseRoomSeatView, VM : BaseSeatsTemplateViewModel> : BaseFragment, MemberInfoListener {

    constructor() : super()

    constructor(@LayoutRes layoutId: Int) : super(layoutId)

    /**
     * Takes effect only while no room decoration is active, because showSVipMicSeat also requires
     * curRoomDecorateInfo to be null.
     */
    open val canShowSVipMicSeat: Boolean = false

    /**
     * Set from the theme's extra config. It becomes null when the theme has no extra config or the
     * config fails to parse, and a non-null value turns off the SVip seat style.
     */
    var curRoomDecorateInfo: RoomDecorateInfo? = null

    /**
     * Keyed by MicIndex.index and filled only by setSeatView. HashMap iteration order is
     * unspecified, so every loop over it visits seats in no fixed order.
     */
    private val micSeatViews = HashMap<Int, SV>()

    val memberViewModel by viewModels<RoomMemberViewModel> { RoomViewModelFactory() }

    val emotionViewModel by fastLazy { EmotionModule.getEmotionViewModel(this) }

    val chatMessageViewModel by viewModels<ChatMessageViewModel> { RoomViewModelFactory() }

    val userDecorViewModel by fastLazy { ProfileModule.getUserDecorViewModel(this) }

    /**
     * This and the other lazy module view models built from requireActivity() are nullable, and
     * they must not be read before the fragment is attached to an activity.
     */
    val micBelteRexViewModel by fastLazy { GameModule.getGameSession(requireActivity()) }

    val briroNixViewModel by fastLazy { OperationModule.getActivityViewModel(requireActivity()) }

    val deviceViewModel by activityViewModels<RoomDeviceViewModel> { RoomViewModelFactory() }

    val attrViewModel by viewModels<RoomAttrViewModel> { RoomViewModelFactory() }

    val coupleViewModel by fastLazy { CoupleModule.createCoupleView(requireActivity()) }

    val themeViewModel by fastLazy { ThemeModule.observeThemeState(requireActivity()) }

    /**
     * Passed to every seat view whenever decoration is bound, so a subclass with a different grid
     * width overrides it.
     */
    open val numberOfColumn = 4

    /**
     * For example, canShowSVipMicSeat true with a decoration set gives false, and the effect
     * config then goes out with show = false.
     */
    private val showSVipMicSeat: Boolean
        get() = canShowSVipMicSeat && curRoomDecorateInfo == null

    abstract val viewModel: VM

    /**
     * Runs after every seat update. It acts only when the room was joined from the new-user gift
     * dialog; in every other exit path it dismisses the guide or sets no tag.
     */
    private fun findEmptySeatAndShowNewUserGiftGuide() {
        val joinFrom = roomService.roomContext.joinFrom
        if (JoinRoomFrom.NEW_USER_GIFT_DIALOG.from != joinFrom) {
            return
        }
        // The guide is dismissed rather than shown when the user owns the room or
        // NewUserMicGiftGuide.isFeatureEnabled is true.
        if (memberViewModel.isSelfOwner() || NewUserMicGiftGuide.isFeatureEnabled) {
            GuideManager.dismissGuideIfLabel("room_guide_type_new_user_mic_gift", "label_new_user_mic_gift")
            return
        }
        // Clears the guide tag on every avatar first, so at most one seat carries it after this
        // pass.
        micSeatViews.forEach { (_, view) ->
            view.getAvatarView()?.tag = null
        }

        // If the user already sits on a seat, the gift counts as clicked and the guide is removed.
        if (getSeatViewByUid(ProfileModule.getSelfUid()) != null) {
            RoomLocalService.hasClickNewUserMicGift = true
            GuideManager.dismissGuideIfLabel("room_guide_type_new_user_mic_gift", "label_new_user_mic_gift")
            return
        }
        val emptySeat = findFirstUnlockEmptyMicSeat()
        // MIC_OFF from the subclass is treated the same as finding no seat.
        if (emptySeat != null && emptySeat.first != MicIndex.MIC_OFF) {
            emptySeat.second.getAvatarView()?.tag = StringResources.getString(R.string.tag_room_new_user_mic_gift)
            // The fully qualified name is needed because, inside the class, an unqualified call
            // would resolve to this private member instead of the package-level function. The call
            // runs on a new UI-dispatcher scope.
            CoroutineScope(Dispatcher.getUiDispatcher()).launch { com.lanlatix.weparty.room.micseat.findEmptySeatAndShowNewUserGiftGuide(emptySeat) }
            return
        }
        GuideManager.dismissGuideIfLabel("room_guide_type_new_user_mic_gift", "label_new_user_mic_gift")
    }

    /**
     * Both decoration calls get each view's map key and the column count. A null info is passed
     * through as well, which is how a removed theme decoration reaches the views.
     */
    private fun setRoomDecorateInfo(info: RoomDecorateInfo?) {
        micSeatViews.forEach { (index, view) ->
            view.bindDecoration(index, info, numberOfColumn)
            view.setDecoration(index, info, numberOfColumn)
        }
    }

    /**
     * Shows the diamonds decoration on all seats when contribution is visible. When the game view
     * model is null or contribution is hidden, the decoration is hidden.
     */
    private fun showMicBelteRex() {
        if (micBelteRexViewModel?.isContributionVisible == true) {
            micSeatViews.forEach { (_, view) -> view.setDiamondsDecorVisibility(View.VISIBLE) }
        } else {
            micSeatViews.forEach { (_, view) -> view.setDiamondsDecorVisibility(View.GONE) }
        }
        micBelteRexViewModel?.contributionRankLiveData
    }

    /**
     * Order matters: views must be registered before initSeatEvents iterates micSeatViews.
     */
    override fun initViews() {
        bindSeatViews()
        initSeatEvents()
    }

    abstract fun bindSeatViews()

    abstract fun findFirstUnlockEmptyMicSeat(): Pair<MicIndex, SV>?

    @CallSuper
    open fun initSeatEvents() {
        // Only views already in micSeatViews get a listener, so a view registered later receives
        // no click handling from here. Overrides must call super.
        micSeatViews.forEach { (_, view) ->
            view.setOnClickListener { onSeatClick(view) }
        }
    }

    /**
     * Requests seat info with true, sets the initial diamonds visibility and asks for the joined
     * room's SVip seat style. Overrides must call super.
     */
    @CallSuper
    override fun loadData() {
        // 请求服务端数据
        viewModel.getMicSeatsInfo(true)
        showMicBelteRex()
        attrViewModel.getJoinedRoomSVipMicSeatStyle()
    }

    @CallSuper
    override fun observeViewModel() {
        // Every operation result is handled in three parts: a toast, an extra device report after
        // a successful MIC_ON, and a quality stat event for all outcomes.
        viewModel.resultLiveData.observeEvent(viewLifecycleOwner) { event ->
            val op = event.op
            when (val result = event.rlt) {
                is Rlt.Success<*> -> {
                    val opName = getMicOperateLabel(op)
                    opName?.let {
                        ToastHelper.showToast(StringResources.getString(R.string.room_mic_seat_op_success, opName))
                    }
                    // After a successful MIC_ON, the device view model reports mic status.
                    if (op == MicOperate.MIC_ON) {
                        deviceViewModel.reportRoomMicStatus()
                    }
                }
                is Rlt.Failed -> {
                    // The four listed mapped errors show their own message. Any other failure
                    // shows a generic toast with the operation label, and nothing is shown when
                    // the operation has no label.
                    when (val error = result.error.mapError()) {
                        is RoomMicOnlyPermitInviteError,
                        is RoomMicIndexUnSupportError,
                        is RoomMicFullError,
                        is RoomMicOpenFailForUserMuteError -> {
                            ToastHelper.showError(error, null)
                        }
                        else -> {
                            val opName = getMicOperateLabel(op)
                            opName?.let {
                                ToastHelper.showToast(StringResources.getString(R.string.room_mic_seat_op_failed, opName))
                            }
                        }
                    }
                }
                else -> {}
            }
            // Reported for every MIC_ON attempt, whether it succeeded or failed.
            if (op == MicOperate.MIC_ON) {
                MicOnStatEvent().report()
            }
            // 统计麦位操作成功率
            RoomQualityStatEvent(RoomQualityStatEvent.Action.MIC_SEAT_OP).apply {
                roomIdParam.setValue(roomService.roomContext.roomId)
                ownerIdParam.setValue(roomService.roomContext.roomInfo?.ownerUid)
                this.op.setValue(op)
                micSeatIndex.setValue(event.index)
                opUid.setValue(event.uid)
                val opResult = event.rlt
                // Any result that is not Success, including the non-Failed case ignored above, is
                // recorded as FAILED.
                this.result.setValue(
                    when (opResult) {
                        is Rlt.Success<*> -> CommonEventValue.Result.SUCCESS
                        else -> CommonEventValue.Result.FAILED
                    }
                )
                // An error code is attached only for Failed results.
                if (opResult is Rlt.Failed) {
                    this.error.setValue(opResult.error.statError)
                }
                report()
            }
        }
        // The seats map is keyed by seat index. A registered view whose index is absent from the
        // map is treated as having a null (empty) seat.
        viewModel.micSeatsInfoLiveData.observe(
            viewLifecycleOwner,
            Observer { seats ->
                val onMicMap = LinkedHashMap<Int, MicSeatInfo>()
                val offMicIndex = ArrayList<Int>()
                micSeatViews.forEach { (index, view) ->
                    val newSeat = seats[index]
                    // For the super mic seat, hasSeat comes from key presence and the flag from
                    // the seat itself. For example, an absent key calls openSuperMic(false,
                    // false).
                    if (index == MicIndex.SUPER_MIC.index) {
                        openSuperMic(seats.containsKey(index), newSeat?.isSuperMic() ?: false)
                    }
                    val onMic = { seat: MicSeatInfo -> onMicMap[index] = seat }
                    val offMic = { offMicIndex.add(index) }
                    // The old info must be read before the view is overwritten, because every
                    // comparison below uses it.
                    val oldSeat = view.micSeatInfo
                    view.micSeatInfo = newSeat
                    // Lock display is refreshed only when the status changes. The first argument
                    // is true for the MUTE status and the second comes from userMute. Empty seats
                    // also update the speaking-2 state, which is true for LOCK.
                    if (oldSeat?.micStatus != newSeat?.micStatus) {
                        view.setSeatLocked(
                            newSeat?.micStatus == MicSeatStatus.MUTE.status,
                            newSeat?.userMute == true
                        )
                        if (newSeat != null && newSeat.isEmpty()) {
                            view.setSpeaking2(newSeat.micStatus == MicSeatStatus.LOCK.status)
                        }
                    }
                    // A change of occupant clears both retry flags. The view then shows the new
                    // occupant or handles the vacancy through onMicSeatChanged.
                    if (oldSeat?.effectiveUid != newSeat?.effectiveUid) {
                        view.memberInfoMissing = false
                        view.avatarFrameHidden = false
                        if (newSeat != null && !newSeat.isEmpty()) {
                            view.showSeatInfo(newSeat)
                        } else {
                            view.onMicSeatChanged(oldSeat, newSeat)
                        }
                    }
                    // When a view has flagged missing member info or a hidden frame for its
                    // current occupant, each later seat update retries showing them.
                    if (newSeat != null && !newSeat.isEmpty()) {
                        if (view.memberInfoMissing) {
                            view.showSeatInfo(newSeat)
                        }
                        if (view.avatarFrameHidden) {
                            view.showAvatarFrame(newSeat.micUid)
                        }
                    }
                    // 分发上麦/下麦回调
                    if ((oldSeat != null && !oldSeat.isEmpty()) || newSeat == null || newSeat.isEmpty()) {
                        // Example traces: occupied A to empty counts as off-mic; occupied A to
                        // occupied B counts as on-mic for B; occupied A to occupied A does
                        // nothing; empty to empty does nothing, because the outer test is true and
                        // neither inner branch matches.
                        if (oldSeat != null && !oldSeat.isEmpty() && (newSeat == null || newSeat.isEmpty())) {
                            offMic()
                        } else if (newSeat != null && !newSeat.isEmpty() && (oldSeat == null || oldSeat.effectiveUid != newSeat.effectiveUid)) {
                            onMic(newSeat)
                        }
                    } else {
                        // Reached only when the old seat was null or empty and the new seat is
                        // occupied, so newSeat is non-null here. For example, an empty seat
                        // becoming occupied counts as on-mic.
                        onMic(newSeat)
                    }
                }
                // The hooks fire once per update, after every seat is processed, and only when
                // something changed. The LinkedHashMap keeps the order in which the HashMap loop
                // filled it.
                if (onMicMap.isNotEmpty()) {
                    onUserOnMic(onMicMap)
                }
                if (offMicIndex.isNotEmpty()) {
                    onUserOffMic(offMicIndex)
                }
                // Re-run on each update because seats may have filled or emptied since the last
                // check.
                findEmptySeatAndShowNewUserGiftGuide()
            }
        )
        // Speaking changes are applied only to seats that have a registered view.
        viewModel.micSeatsChangedLiveData.observe(
            viewLifecycleOwner,
            Observer { list ->
                list.forEach { event ->
                    getSeatView(event.index)?.setSpeaking(event.speaking)
                }
            }
        )
        // A kick event shows the listened dialog, with its text chosen by reason.
        viewModel.kickReasonLiveData.observeEvent(
            viewLifecycleOwner,
            Observer { kickReason -> showMicSeatListenedDialog(kickReason) }
        )
        // An invite event opens the invite dialog for that seat index.
        viewModel.micIndexLiveData.observeEvent(
            viewLifecycleOwner,
            Observer { index -> showMicSeatInviteDialog(index) }
        )
        // Super-mic flags can also arrive on their own, outside a full seat update.
        viewModel.vipMicFlagsLiveData.observe(viewLifecycleOwner) { (hasSuperMic, isEnable) ->
            openSuperMic(hasSuperMic, isEnable)
        }
        viewModel.roomMicModeLiveData.observe(
            viewLifecycleOwner,
            Observer { (old, cur) -> switchMicMode(old, cur) }
        )
        // Only emotions sent in the MIC scene are shown, on the seat currently held by the sender.
        emotionViewModel?.emotionNotifyLiveData?.observeEvent(
            viewLifecycleOwner,
            Observer { event ->
                if (event.useScene != SendEmotionScene.MIC.scene) {
                    return@Observer
                }
                getSeatViewByUid(event.fromUid)?.onSeatEvent(event, true)
            }
        )

        // For the user's own MIC-scene emotions, the outcome is also sent to chat as an
        // EMOTION_RESULT message carrying the emotion id, result index and type.
        emotionViewModel?.selfEmotionLiveData?.observeEvent(
            viewLifecycleOwner,
            Observer {
                if (it.useScene != SendEmotionScene.MIC.scene) {
                    return@Observer
                }
                val fromUid = it.fromUid
                val selfUid = ProfileModule.getSelfUid()

                if (fromUid != selfUid) {
                    return@Observer
                }

                val msg = Message2(MessageType.EMOTION_RESULT).apply {
                    content = EmotionResultMsgContent(
                            it.emotionInfo.id,
                            it.resultIndex,
                            it.emotionInfo.type,
                    )
                }
                chatMessageViewModel.sendChatMessage(msg)
            }
        )

        // 魅力值PK
        micBelteRexViewModel?.todayContributionLiveData?.observeEvent(viewLifecycleOwner, Observer {
            // A today-contribution event shows the diamonds decoration on all seats. A week event
            // sets each seated uid's diamonds value, and a month event hides the decoration and
            // opens the result dialog.
            micSeatViews.forEach { (_, view) -> view.setDiamondsDecorVisibility(View.VISIBLE) }
        })
        micBelteRexViewModel?.weekContributionLiveData?.observeEvent(viewLifecycleOwner, Observer { uidDiamonds ->
            (uidDiamonds as Map<Long, Long>).forEach { (uid, diamonds) ->
                getSeatViewByUid(uid)?.setDiamondsDecorDelay(diamonds)
            }
        })
        micBelteRexViewModel?.monthContributionLiveData?.observeEvent(viewLifecycleOwner, Observer {
            micSeatViews.forEach { (_, view) -> view.setDiamondsDecorVisibility(View.GONE) }
            // The router dialog receives the month results under extra_results. If no service is
            // returned, no dialog is shown.
            val dialog = Router.getService("/game/mic_charm_pk/result") as BaseDialogFragment?
            dialog?.apply {
                arguments = Bundle().apply {
                    putParcelableArrayList("extra_results", it as ArrayList<android.os.Parcelable>?)
                }
            }?.show(childFragmentManager)
        })
        // Each uid's raw status is mapped through BriroNixStatus.findByStatus onto that user's
        // seat, if the user is seated.
        briroNixViewModel?.getFloatLiveData()?.observe(viewLifecycleOwner, Observer { map ->
            (map as Map<Long, Int>).forEach { (uid, status) ->
                getSeatViewByUid(uid)?.setBriroNixStatus(uid, BriroNixStatus.findByStatus(status))
            }
        })

        // 头像框
        userDecorViewModel?.getDecorLiveData()?.observeEvent(viewLifecycleOwner, Observer { map ->
            (map as Map<Long, Map<DecorType, DecorItem?>>).forEach { (uid, decorTypeMap) ->
                val decorItem = decorTypeMap.firstNotNullOfOrNull { (decorType, decorItem) ->
                    decorItem.takeIf { decorType == DecorType.AVATAR_FRAME }
                }
                // Only users whose map holds a non-null AVATAR_FRAME item get their seat frame
                // refreshed; other decor types are ignored.
                if (decorItem != null) {
                    getSeatViewByUid(uid)?.showAvatarFrame(uid)
                }
            }
        })

        // 房间皮肤装饰
        themeViewModel?.getThemeResourceData()?.observe(viewLifecycleOwner) { themeResource ->
            val themeExtraConfigInfo = themeResource?.themeExtraConfigInfo
            // A null or empty config, or one that fails to parse, yields null. That clears
            // curRoomDecorateInfo, so seats fall back to no decoration.
            val extra = if (themeExtraConfigInfo.isNullOrEmpty()) {
                null
            } else {
                try {
                    gson.fromJson(themeExtraConfigInfo, ThemeExtraConfigInfo::class.java)
                } catch (e: Exception) {
                    null
                }
            }
            curRoomDecorateInfo = extra?.roomDecorateInfo
            updateMicSeatStyle()
        }

        // A change in mic effect data restyles the seats, using the decoration currently stored.
        attrViewModel.micEffectData.observe(viewLifecycleOwner) {
            updateMicSeatStyle()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with attach in onViewCreated, so the guide never outlives the fragment's view.
        NewUserMicGiftGuide.detach()
    }

    /**
     * Every click is logged first. Occupied seats open member info; empty seats branch on the
     * user's role.
     */
    open fun onSeatClick(seatView: SV) {
        RoomBaseStatEvent.Reporter.reportButtonClick(RoomBaseStatEvent.Btn.MIC_POS, null)
        val index = seatView.index
        val micSeat = seatView.micSeatInfo
        if (micSeat != null && !micSeat.isEmpty()) {
            val bundle = Bundle().apply {
                putLong("extra_uid", micSeat.micUid)
                putSerializable("extra_mic_seat_index", index)
            }
            RoomMemberInfoFragment::class.java.newInstance()
                    .apply { arguments = bundle }.show(childFragmentManager)
        } else {
            // In CLUB rooms, clicking an empty seat does nothing for any role.
            if (roomService.roomState.roomType == RoomType.CLUB) return
            when {
                // The owner gets the operation sheet for any empty seat, including the owner seat.
                memberViewModel.isSelfOwner() -> {
                    val bundle = Bundle().apply {
                        putSerializable("extra_mic_seat_index", index)
                    }
                    OwnerEmptySeatOperateFragment::class.java.newInstance()
                        .apply { arguments = bundle }.show(childFragmentManager)
                }
                // Admins get the sheet for every empty seat except the owner seat; clicking the
                // owner seat does nothing.
                memberViewModel.isSelfAdmin() -> {
                    if (index != MicIndex.OWNER) {
                        val bundle = Bundle().apply {
                            putSerializable("extra_mic_seat_index", index)
                        }

                        AdminEmptySeatOperationFragment::class.java.newInstance()
                            .apply { arguments = bundle }.show(childFragmentManager)
                    }
                }
                else -> {
                    // Other users cannot take the owner seat or a locked seat, and nothing happens
                    // while LevelModule.isLevelEnabled() is true. If the view holds no info, these
                    // two seat checks pass.
                    if (micSeat?.micIndex == MicIndex.OWNER.index) {
                        return
                    }
                    if (micSeat?.isLocked() == true) {
                        return
                    }
                    if (LevelModule.isLevelEnabled()) {
                        return
                    }
                    // Otherwise, the user asks to go on mic at the clicked index with their own
                    // uid.
                    viewModel.seatOperate(MicOperate.MIC_ON, index, ProfileModule.getSelfUid())
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attached here and detached in onDestroyView, so the guide follows the view lifecycle.
        NewUserMicGiftGuide.attach(requireActivity())
    }

    // region 对外函数
    /**
     * 多麦参数
     */
    abstract fun openSuperMic(hasSeat: Boolean, isSuperMic: Boolean)

    /**
     * 重置所有麦位视图
     */
    open fun resetAllMicSeatViews() {
        // Clears every registered view. The map itself keeps all its entries.
        micSeatViews.forEach { (_, view) -> view.clearSeat() }
    }

    /**
     * 设置麦位视图
     * @param index 麦位索引
     * @param seatView 麦位视图
     */
    open fun setSeatView(index: MicIndex, seatView: SV) {
        // A later call with the same index replaces the earlier view. Each view receives its
        // index, and this fragment becomes its member-info listener.
        micSeatViews[index.index] = seatView.apply {
            this.index = index
            this.memberInfoListener = this@BaseSeatsTemplate
        }
    }

    /**
     * 获取麦位视图
     * @param index 麦位索引
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun getSeatView(index: MicIndex): SV? {
        // MIC_OFF never maps to a view.
        return if (index == MicIndex.MIC_OFF) null else getSeatView(index.index)
    }

    /**
     * 获取麦位视图
     * @param index 麦位索引
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun getSeatView(index: Int): SV? {
        return micSeatViews[index]
    }

    /**
     * 根据uid获取麦位视图
     * @param uid 用户id
     * @return 麦位视图
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun getSeatViewByUid(uid: Long): SV? {
        // Resolves the uid to a seat through the view model, then looks up the registered view for
        // that index.
        return getSeatView(viewModel.getMicIndexByUid(uid))
    }

    /**
     * Receives seat index to seat info for newly occupied or changed-occupant seats. onUserOffMic
     * gets the vacated indexes.
     */
    open fun onUserOnMic(onMicMap: Map<Int, MicSeatInfo>) {
        //Do nothing
    }
    open fun onUserOffMic(offMicIndexList: List<Int>) {
        //Do nothing
    }
    // endregion

    private fun showMicSeatInviteDialog(index: MicIndex) {
        (childFragmentManager.findFragmentByTag("MicSeatInviteDialog") as? CommonDialog)?.apply {
            // Any invite dialog still showing is dismissed first, so only one exists under this
            // tag. Accept and reject each send their operation with the user's own uid.
            dismissAllowingStateLoss()
        }
        CommonDialog.Builder()
            .setContent(StringResources.getString(R.string.room_mic_seat_invite_tip))
            .positiveText(StringResources.getString(com.lanlatix.weparty.R.string.common_accept))
            .onPositive { viewModel.seatOperate(MicOperate.MIC_ACCEPT_INVITE, index, ProfileModule.getSelfUid()) }
            .negativeText(StringResources.getString(com.lanlatix.weparty.R.string.common_reject))
            .onNegative { viewModel.seatOperate(MicOperate.MIC_REJECT_INVITE, index, ProfileModule.getSelfUid()) }
            .show(childFragmentManager, "MicSeatInviteDialog")
    }

    private fun showMicSeatListenedDialog(reason: MicKickReason?) {
        // A kick caused by a change in seat scale has its own message; every other reason,
        // including null, uses the generic text.
        val msg = when (reason) {
            MicKickReason.KICK_BY_MIC_SEAT_SCALE -> {
                StringResources.getString(R.string.room_mic_seat_listened_by_scale_change)
            }
            else -> {
                StringResources.getString(R.string.room_mic_seat_listened_tip)
            }
        }

        CommonDialog.Builder()
            .setContent(msg)
            .onPositive { }
            .show(childFragmentManager, "MicSeatListenedDialog")
    }

    override fun getMemberInfo(uid: Long, callback: (UserInfo?) -> Unit) {
        // The callback gets the data only on Success and null otherwise. Each call adds a new
        // observer bound to the view lifecycle.
        memberViewModel.getRoomMemberInfo(uid).observe(viewLifecycleOwner) { callback((it as? Rlt.Success<UserInfo>)?.data) }
    }

    open fun getMembersInfo(uidSet: Set<Long>, callback: (Map<Long, UserInfo>) -> Unit) {
    }

    override fun getMsgBubbleUrl(uid: Long, function: (String?) -> Unit) {
        super.getMsgBubbleUrl(uid, function)
    }

    abstract fun switchMicMode(from: RoomMicMode, to: RoomMicMode)

    fun updateMicSeatStyle() {
        setRoomDecorateInfo(curRoomDecorateInfo)
        // Decoration is applied first. The effect config is copied with show replaced by
        // showSVipMicSeat, and it stays null when no effect data has arrived.
        val effectConfig = attrViewModel.micEffectData.value?.copy(show = showSVipMicSeat)
        updateSeatViews { it.onSeatInfoChanged(effectConfig) }
    }

    /**
     * Applies the action to every registered view, in HashMap order.
     */
    fun updateSeatViews(action: (SV) -> Unit) {
        micSeatViews.forEach { (_, view) -> action(view) }
    }

    override fun getUserRipple(uid: Long, callback: (Rlt<DecorItem?>?) -> Unit) {
        // Loads the MIC_VOICEPRINT decor with false; the avatar frame below uses true. If the
        // decor view model is null, the callback is never called.
        userDecorViewModel?.loadDecor(uid, DecorType.MIC_VOICEPRINT, false)?.observe(viewLifecycleOwner) { callback(it as Rlt<DecorItem?>?) }
    }

    override fun getAvatarFrame(uid: Long, callback: (Rlt<DecorItem?>?) -> Unit) {
        userDecorViewModel?.loadDecor(uid, DecorType.AVATAR_FRAME, true)?.observe(viewLifecycleOwner) { callback(it as Rlt<DecorItem?>?) }
    }

    override fun getBriroNixStatus(uid: Long, callback: (BriroNixStatus?) -> Unit) {
        // The callback gets a status mapped from the info's status only on Success, and null
        // otherwise.
        briroNixViewModel?.getLiveDataForRoom(uid, true)?.observe(viewLifecycleOwner) { callback((it as? Rlt.Success)?.data?.let { info -> BriroNixStatus.findByStatus(info.status) }) }
    }

    /**
     * Returns null when the game view model is absent.
     */
    override fun getDiamonds(uid: Long): Long? = micBelteRexViewModel?.getContributionOf(uid)

}
